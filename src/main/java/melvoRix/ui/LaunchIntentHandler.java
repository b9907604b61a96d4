/*
 * Works out how the app was launched from an incoming Intent and hands the resulting parameters to
 * script callbacks. Each wrapper method forwards to dispatch with a fixed opcode, and dispatch
 * picks a branch from that opcode's remainder against a value formed at run time. One branch sorts
 * an Intent into one of the STATE_ constants. Another turns the Intent into a LuaTable of launch
 * parameters according to that state. A third runs the registered callbacks with a table holding
 * the state and parameters, then shows whatever page or form they return. The static fields state,
 * launchParams and callbacks carry data between these calls, so parameters reflect whichever
 * classification ran last.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.wellato.library.KonyLibrary;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.service.KonyForegroundService;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Classifies launch intents and dispatches their payloads to registered callbacks.
 */
public class LaunchIntentHandler {
    /**
     * Launch kinds stored in state and handed to callbacks as a number; STATE_NONE is both the
     * starting value and the value every reset and every fresh classification begins from.
     */
    public static final int STATE_NONE = 1;
    public static final int STATE_EXTRAS = 2;
    public static final int STATE_URI = 3;
    public static final int STATE_ACTION = 4;
    public static final int STATE_BUNDLE = 5;
    public static final int STATE_SERVICE = 6;

    /**
     * Strings built once when the class loads, by the static initializer below, from run-time salt
     * values rather than literals.
     */
    private static final String keyPrimary;
    private static final String keySuffix;
    private static final String keyHandler;
    private static final String keyBundle;
    private static final String keyUrl;
    private static final String keyCallback;
    private static final String keyExtras;
    private static final String keyLaunch;
    private static final String keyEvent;

    /**
     * Result of the most recent classification; the parameter branch reads it to choose how to
     * read the Intent, and the callback branch passes it to scripts and appends it to log
     * messages.
     */
    private static int state = STATE_NONE;
    /**
     * Parameters built for the last Intent handled by the new-intent branch; the clearing branch
     * sets it back to null.
     */
    private static LuaTable launchParams;
    /**
     * Script callbacks looked up by name; whether it is null decides if a new Intent posts a
     * LaunchRunnable or opens the current app's form directly.
     */
    private static Hashtable callbacks;
    public static FormWidget pendingForm;

    static {
        // Every key here is built by walking a code-point reader and shifting each code point by
        // an amount that mixes a salt value with the character's index; CharMapper converts
        // between a code point and the number the arithmetic works on, then back.
        short primaryBase = (short) (SaltSource.value() ^ 0x38c3);
        short primaryStep = (short) (SaltSource.value() ^ 0x7f00);
        // The array size caps how many characters the key can hold; the loop fills one slot per
        // code point and the String takes only the filled prefix, primaryLength long.
        int[] primaryChars = new int[18];
        CodePointReader primaryReader = new CodePointReader("");
        int primaryLength = 0;
        while (primaryReader.hasNext()) {
            int codePoint = primaryReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The shift for character n is n times the step, XORed with the base, so each position
            // gets its own offset; for n equal to 0 the offset is just the base.
            primaryChars[primaryLength] = mapper.fromValue(mapper.toValue(codePoint) + (primaryLength * primaryStep ^ primaryBase));
            primaryLength++;
        }
        keyPrimary = new String(primaryChars, 0, primaryLength);

        short suffixBase = (short) (PadSource.value() ^ 0x505b);
        int[] suffixChars = new int[15];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // This key also mixes in an entry of KeyTable.keys, cycling through that table by
            // taking the index modulo its length, so a table of 4 entries reuses entry 0 at index
            // 4.
            short key = KeyTable.keys[suffixLength % KeyTable.keys.length];
            suffixChars[suffixLength] = mapper.fromValue((key ^ (suffixBase + suffixBase + suffixLength)) + mapper.toValue(codePoint));
            suffixLength++;
        }
        keySuffix = new String(suffixChars, 0, suffixLength);

        // These three keys come from helper methods given the same kind of salted seed values,
        // rather than from an inline loop.
        keyHandler = KeyTable.decode("", (short) (PadSource.value() ^ 0x44d6));
        keyBundle = PhraseDecoder.decode("", (short) (MaskSource.value() ^ ~0x786a),
                (short) (MaskSource.value() ^ ~0x2180));
        keyUrl = KeyTable.unmask("", (short) (SaltSource.value() ^ 0x7083));

        short callbackBase = (short) (SaltSource.value() ^ 0x68ab);
        int[] callbackChars = new int[10];
        CodePointReader callbackReader = new CodePointReader("");
        int callbackLength = 0;
        while (callbackReader.hasNext()) {
            int codePoint = callbackReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Here the offset is subtracted, and it grows by one per character on top of twice the
            // base.
            callbackChars[callbackLength] = mapper.fromValue(mapper.toValue(codePoint) - (callbackBase + callbackBase + callbackLength));
            callbackLength++;
        }
        keyCallback = new String(callbackChars, 0, callbackLength);

        short extrasBase = (short) (NonceSource.value() ^ 0xffffdbc8);
        int[] extrasChars = new int[11];
        CodePointReader extrasReader = new CodePointReader("");
        int extrasLength = 0;
        while (extrasReader.hasNext()) {
            int codePoint = extrasReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The offset is three times the base plus the index, added to each code point.
            extrasChars[extrasLength] = mapper.fromValue(extrasBase + extrasBase + extrasBase + extrasLength + mapper.toValue(codePoint));
            extrasLength++;
        }
        keyExtras = new String(extrasChars, 0, extrasLength);

        keyLaunch = SymbolDecoder.decode("", (short) (MaskSource.value() ^ ~0x16d8));

        // This key uses two salt-derived values: the base plus the index is subtracted, then the
        // separate shift is subtracted as well.
        short eventBase = (short) (TweakSource.value() ^ ~0x11ca);
        short eventShift = (short) (TweakSource.value() ^ 0xffffa9f8);
        int[] eventChars = new int[10];
        CodePointReader eventReader = new CodePointReader("");
        int eventLength = 0;
        while (eventReader.hasNext()) {
            int codePoint = eventReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            eventChars[eventLength] = mapper.fromValue(mapper.toValue(codePoint) - (eventBase + eventLength) - eventShift);
            eventLength++;
        }
        keyEvent = new String(eventChars, 0, eventLength);
    }

    /**
     * Forwards a fixed opcode with no arguments; which branch runs depends on that opcode's
     * remainder against the run-time divisor inside dispatch.
     */
    public static void notifyLaunch() {
        dispatch(374864);
    }

    /**
     * Called from the callback-registration branch as soon as a non-null table has been stored.
     */
    public static void onCallbacksSet() {
        dispatch(256762);
    }

    /**
     * Forwards a fixed opcode with no arguments; the result of dispatch is discarded.
     */
    public static void clearLaunchState() {
        dispatch(498106);
    }

    /**
     * Passes the table as the single argument; the branch that reads a Hashtable from args[0]
     * stores it as the shared callbacks.
     */
    public static void setCallbacks(Hashtable callback) {
        dispatch(200275, callback);
    }

    /**
     * The cast throws ClassCastException if the selected branch returns something other than a
     * Hashtable, for example the boxed state from a branch that breaks.
     */
    static Hashtable getCallbacks() {
        return (Hashtable) dispatch(302966);
    }

    /**
     * Re-enters dispatch with the Intent; the result is cast to LuaTable, so a branch returning
     * null yields null here.
     */
    private static LuaTable getLaunchParams(Intent intent) {
        return (LuaTable) dispatch(421077, intent);
    }

    /**
     * Returns whatever dispatch yields cast to LuaTable, with no argument supplied.
     */
    static LuaTable getLaunchTable() {
        return (LuaTable) dispatch(148918);
    }

    /**
     * Sends the Intent and the flag as args[0] and args[1]; the flag is autoboxed to Boolean and
     * unboxed again inside dispatch.
     */
    public static void handleNewIntent(Intent intent, boolean postImmediately) {
        dispatch(46223, intent, postImmediately);
    }

    /**
     * Unboxes the result, so a branch that returns null would throw NullPointerException here
     * rather than return a state.
     */
    public static int classifyIntent(Intent intent) {
        return (Integer) dispatch(30816, intent);
    }

    /**
     * Same unboxing as classifyIntent; branches that break out of the switch return the current
     * state, which suits this call.
     */
    static int getState() {
        return (Integer) dispatch(467287);
    }

    // Routes every entry point through a selector derived from the opcode at run time.
    public static Object dispatch(int opcode, Object... args) {
        // Any Throwable raised by a branch, checked or not, is caught at the bottom and rethrown
        // unchanged through sneakyThrow, so callers never see a wrapped exception.
        try {
            // Java's % keeps the sign of the dividend, so with the positive opcodes used by the
            // wrappers the remainder is zero or positive whatever the sign of the divisor;
            // remainders with no case fall to default and yield null.
            switch (opcode % (NonceSource.value() ^ 0xda93f36f)) {
                case 1:
                    return callbacks;
                case 2:
                    // Leaves the switch, so the final return hands back the current state as an
                    // Integer.
                    break;
                case 3:
                    return launchParams;
                case 6: {
                    Intent intent = (Intent) args[0];
                    // Classification always starts from STATE_NONE, so an Intent that matches none
                    // of the tests below is recorded as STATE_NONE instead of keeping the previous
                    // launch's state.
                    state = STATE_NONE;
                    String action = intent.getAction();
                    Context appContext = KonyMain.getAppContext();
                    // Finds a class by a name built at run time, then calls a no-argument method
                    // on the application context through reflection; the String it returns is the
                    // prefix that the action comparisons below are built on.
                    Class<?> ownerClass = Class.forName(NameDecoder.decode("",
                            (short) (MaskSource.value() ^ ~0x5cc5), (short) (MaskSource.value() ^ ~0x2067)));
                    Class[] clsArr = new Class[0];
                    Object[] objArr = new Object[0];
                    short methodBase = (short) (BlendSource.value() ^ ~0x720b);
                    int[] methodChars = new int[14];
                    CodePointReader methodReader = new CodePointReader("");
                    int methodLength = 0;
                    while (methodReader.hasNext()) {
                        int codePoint = methodReader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        short key = KeyTable.keys[methodLength % KeyTable.keys.length];
                        methodChars[methodLength] = mapper.fromValue(mapper.toValue(codePoint) - (key ^ (methodBase + methodLength)));
                        methodLength++;
                    }
                    Method getPrefix = ownerClass.getMethod(new String(methodChars, 0, methodLength), clsArr);
                    Object prefixResult;
                    try {
                        // setAccessible is applied before the call, and an
                        // InvocationTargetException is unwrapped so the invoked method's own
                        // exception reaches the outer catch.
                        getPrefix.setAccessible(true);
                        prefixResult = getPrefix.invoke(appContext, objArr);
                    } catch (InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                    String prefix = (String) prefixResult;
                    // pkgPrefix is the prefix followed by a further run-time string; any action
                    // that contains it is treated as a URI launch further down.
                    String pkgPrefix = prefix + TokenDecoder.decode("", (short) (OffsetSource.value() ^ 0x12ec),
                            (short) (OffsetSource.value() ^ 0x3454));

                    // launchExtraKey is used twice: its presence cancels the early STATE_NONE exit
                    // below, and it also marks the Intent as an extras launch.
                    short launchExtraBase = (short) (OffsetSource.value() ^ 0x7d2a);
                    short launchExtraShift = (short) (OffsetSource.value() ^ 0x6df6);
                    int[] launchExtraChars = new int[17];
                    CodePointReader launchExtraReader = new CodePointReader("");
                    int launchExtraLength = 0;
                    while (launchExtraReader.hasNext()) {
                        int codePoint = launchExtraReader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        launchExtraChars[launchExtraLength] = mapper.fromValue(launchExtraBase + launchExtraLength + mapper.toValue(codePoint) - launchExtraShift);
                        launchExtraLength++;
                    }
                    String launchExtraKey = new String(launchExtraChars, 0, launchExtraLength);

                    // A null action skips the early exit and goes straight to the extras tests.
                    if (action != null) {
                        short actionBase = (short) (OffsetSource.value() ^ 0x31d7);
                        int[] actionChars = new int[26];
                        CodePointReader actionReader = new CodePointReader("");
                        int actionLength = 0;
                        while (actionReader.hasNext()) {
                            int codePoint = actionReader.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            actionChars[actionLength] = mapper.fromValue(actionBase + actionBase + actionLength + mapper.toValue(codePoint));
                            actionLength++;
                        }
                        // An action equal to this run-time string ends classification at
                        // STATE_NONE, unless the Intent also carries launchExtraKey.
                        if (Objects.equals(action, new String(actionChars, 0, actionLength)) && !intent.hasExtra(launchExtraKey)) {
                            state = STATE_NONE;
                            break;
                        }
                    }

                    short firstExtraBase = (short) (PadSource.value() ^ 0x5af6);
                    int[] firstExtraChars = new int[21];
                    CodePointReader firstExtraReader = new CodePointReader("");
                    int firstExtraLength = 0;
                    while (firstExtraReader.hasNext()) {
                        int codePoint = firstExtraReader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        firstExtraChars[firstExtraLength] = mapper.fromValue((firstExtraLength ^ firstExtraBase) + mapper.toValue(codePoint));
                        firstExtraLength++;
                    }
                    // The first extras test wins outright: having this extra gives STATE_EXTRAS
                    // without evaluating any later test.
                    if (intent.hasExtra(new String(firstExtraChars, 0, firstExtraLength))) {
                        state = STATE_EXTRAS;
                        break;
                    }

                    short secondExtraBase = (short) (MaskSource.value() ^ 0xffff8086);
                    short secondExtraStep = (short) (MaskSource.value() ^ ~0x3600);
                    int[] secondExtraChars = new int[14];
                    CodePointReader secondExtraReader = new CodePointReader("");
                    int secondExtraLength = 0;
                    while (secondExtraReader.hasNext()) {
                        int codePoint = secondExtraReader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        short key = KeyTable.keys[secondExtraLength % KeyTable.keys.length];
                        secondExtraChars[secondExtraLength] = mapper.fromValue((key ^ (secondExtraBase + secondExtraBase + secondExtraLength * secondExtraStep)) + mapper.toValue(codePoint));
                        secondExtraLength++;
                    }
                    // Remaining tests run in strict priority order: extras, a data URI with a
                    // scheme, the prefix-based action, an action containing pkgPrefix, the bundle
                    // extra keyed by KonyLibrary.yg, then the foreground-service extra. For
                    // example, an Intent with both a data URI and the foreground-service extra
                    // ends up STATE_URI.
                    if (intent.hasExtra(new String(secondExtraChars, 0, secondExtraLength)) || intent.hasExtra(launchExtraKey)) {
                        state = STATE_EXTRAS;
                    } else if (intent.getData() != null && intent.getData().getScheme() != null) {
                        state = STATE_URI;
                    } else if (action != null && Objects.equals(action, prefix + WordDecoder.decode("",
                            (short) (NonceSource.value() ^ ~0x5be6), (short) (NonceSource.value() ^ ~0xa22)))) {
                        // The expected action is the reflected prefix plus a run-time suffix, so
                        // it changes with whatever that reflective call returns.
                        state = STATE_ACTION;
                    } else if (action != null && action.contains(pkgPrefix)) {
                        // KonyMain.ry marks that this STATE_URI came from the action rather than
                        // from Intent data; the parameter branch then collects extras instead of
                        // parsing a URI, and clears the flag.
                        KonyMain.ry = true;
                        state = STATE_URI;
                    } else if (intent.hasExtra(KonyLibrary.yg)) {
                        state = STATE_BUNDLE;
                    } else if (intent.hasExtra(KonyForegroundService.EXTRA_FOREGROUND_SERVICE)) {
                        state = STATE_SERVICE;
                    }
                    // If no test matched, state stays STATE_NONE from the reset at the top; the
                    // break then returns it.
                    break;
                }
                case 7: {
                    Intent intent = (Intent) args[0];
                    // Builds a LuaTable from the Intent according to the state left by the last
                    // classification; STATE_NONE, STATE_ACTION and STATE_SERVICE, and any case
                    // whose data is missing, return an empty table.
                    LuaTable launchTable = new LuaTable();
                    int current = state;
                    // The state is copied once, so every test below compares against the same
                    // value.
                    if (current == STATE_EXTRAS) {
                        Bundle bndl = intent.getExtras();
                        if (bndl != null) {
                            short bundleBase = (short) (BlendSource.value() ^ 0xffffe590);
                            int[] bundleChars = new int[21];
                            CodePointReader bundleReader = new CodePointReader("");
                            int bundleLength = 0;
                            while (bundleReader.hasNext()) {
                                int codePoint = bundleReader.next();
                                CharMapper mapper = CharMapper.of(codePoint);
                                bundleChars[bundleLength] = mapper.fromValue(mapper.toValue(codePoint) - (bundleBase + bundleBase + bundleBase + bundleLength));
                                bundleLength++;
                            }
                            // Extras launches carry a nested Bundle under a run-time key, which
                            // holds two parallel string arrays, one of names and one of values.
                            Bundle extrasBundle = bndl.getBundle(new String(bundleChars, 0, bundleLength));
                            if (extrasBundle != null) {
                                String[] keys = extrasBundle.getStringArray(KeyDecoder.decode("",
                                        (short) (MaskSource.value() ^ ~0x919), (short) (MaskSource.value() ^ 0xffffbfc4)));
                                String[] values = extrasBundle.getStringArray(KeyDecoder.unmask("",
                                        (short) (PadSource.value() ^ 0x6e31)));
                                // A missing name array leaves the table empty; null names are
                                // skipped, and each remaining name at index i is paired with the
                                // value at the same index.
                                if (keys != null) {
                                    for (int i = 0; i < keys.length; i++) {
                                        String key = keys[i];
                                        if (key != null) {
                                            launchTable.setTable(key, values[i]);
                                        }
                                    }
                                }
                            }
                        }
                        // Returns here even when the extras or the nested bundle are missing, so
                        // the URI and bundle checks never run for an extras launch.
                        return launchTable;
                    }
                    if (current == STATE_URI) {
                        Uri data = intent.getData();
                        if (data != null) {
                            short urlKeyBase = (short) (TweakSource.value() ^ ~0x2c95);
                            int[] urlKeyChars = new int[3];
                            CodePointReader urlKeyReader = new CodePointReader("");
                            int urlKeyLength = 0;
                            while (urlKeyReader.hasNext()) {
                                int codePoint = urlKeyReader.next();
                                CharMapper mapper = CharMapper.of(codePoint);
                                urlKeyChars[urlKeyLength] = mapper.fromValue(mapper.toValue(codePoint) - (urlKeyBase + urlKeyLength));
                                urlKeyLength++;
                            }
                            String urlKey = new String(urlKeyChars, 0, urlKeyLength);
                            try {
                                // The whole URI string is stored first under a short run-time key,
                                // so it stays in the table even if the parsing below throws.
                                launchTable.setTable(urlKey, data.toString());
                                URI uri = new URI(data.toString());
                                short charsetBase = (short) (MaskSource.value() ^ ~0x4a00);
                                short charsetShift = (short) (MaskSource.value() ^ ~0x1bff);
                                int[] charsetChars = new int[5];
                                CodePointReader charsetReader = new CodePointReader("");
                                int charsetLength = 0;
                                while (charsetReader.hasNext()) {
                                    int codePoint = charsetReader.next();
                                    CharMapper mapper = CharMapper.of(codePoint);
                                    charsetChars[charsetLength] = mapper.fromValue(charsetBase + charsetLength + mapper.toValue(codePoint) + charsetShift);
                                    charsetLength++;
                                }
                                String charset = new String(charsetChars, 0, charsetLength);
                                // Query parameters are parsed with URLEncodedUtils using a charset
                                // name built at run time, and each named parameter is copied into
                                // the table as a string entry.
                                List list = URLEncodedUtils.parse(uri, charset);
                                if (list != null) {
                                    for (NameValuePair param : (List<NameValuePair>) list) {
                                        String key = param.getName();
                                        String value = param.getValue();
                                        // Parameters without a name are left out of the table.
                                        if (key != null) {
                                            launchTable.setTable(key, value);
                                        }
                                    }
                                }
                            } catch (URISyntaxException e) {
                                // A string that java.net.URI rejects is logged at level 2 with its
                                // stack trace, and the table returned keeps only the raw URI
                                // entry.
                                KonyApplication.yg().log(2, KeyTable.unmask("", (short) (TweakSource.value() ^ 0xffffb15e)), Log.getStackTraceString(e));
                            }
                            return launchTable;
                        } else if (KonyMain.ry) {
                            Bundle extras = intent.getExtras();
                            LuaTable extrasTable = new LuaTable();
                            if (extras != null) {
                                for (String extraKey : extras.keySet()) {
                                    // Bundle.getString yields null for an extra whose value is not
                                    // a String, so such entries are stored with a null value.
                                    extrasTable.setTable(extraKey, extras.getString(extraKey));
                                }
                            }

                            launchTable.setTable(KeyTable.unscramble("", (short) (MaskSource.value() ^ 0xffffc53b)), extrasTable);
                            // The flag is cleared here, so a later URI launch without data does
                            // not take this path unless classification sets it again.
                            KonyMain.ry = false;
                        }
                        return launchTable;
                    }
                    if (current == STATE_BUNDLE) {
                        Bundle bundle = intent.getBundleExtra(KonyLibrary.yg);
                        if (bundle != null) {
                            // From API level 33 the typed lookup helper is used with Hashtable as
                            // the class, and older levels use the untyped getSerializable; either
                            // way the value is treated as a Map.
                            Map data = (Map) (Build.VERSION.SDK_INT >= 33
                                    ? BundleHelper.getSerializable(bundle, KonyLibrary.yg, Hashtable.class)
                                    : bundle.getSerializable(KonyLibrary.yg));
                            if (data != null) {
                                // A present map is converted with CommonUtil.xg and that result is
                                // returned in place of launchTable.
                                return CommonUtil.xg(data);
                            }
                            return launchTable;
                        }
                    }
                    return launchTable;
                }
                case 8: {
                    // Handles a new Intent: it stores the Intent's launch parameters, then either
                    // posts a LaunchRunnable when callbacks exist, or opens the current app's form
                    // when postImmediately is set.
                    Intent intent = (Intent) args[0];
                    boolean postImmediately = (Boolean) args[1];
                    // getLaunchParams re-enters dispatch, so the parameters follow whatever state
                    // the latest classification left; this branch does not classify the Intent
                    // itself.
                    launchParams = getLaunchParams(intent);

                    if (callbacks != null) {
                        // The handler comes from KonyMain.wg(); the runnable is handed to it
                        // through reflection rather than a direct call.
                        Handler handler = KonyMain.wg();
                        LaunchRunnable launchRun = new LaunchRunnable();
                        short receiverBase = (short) (OffsetSource.value() ^ 0xfc9);
                        int[] receiverChars = new int[18];
                        CodePointReader receiverReader = new CodePointReader("");
                        int receiverLength = 0;
                        while (receiverReader.hasNext()) {
                            int codePoint = receiverReader.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            receiverChars[receiverLength] = mapper.fromValue(receiverBase + receiverBase + receiverBase + receiverLength + mapper.toValue(codePoint));
                            receiverLength++;
                        }
                        // The receiver class, the single parameter type and the method name are
                        // all built at run time; the method is then invoked on the handler with
                        // the LaunchRunnable as its only argument.
                        Class<?> clazz = Class.forName(new String(receiverChars, 0, receiverLength));
                        Class[] params = {Class.forName(SymbolDecoder.decode("", (short) (SaltSource.value() ^ 0x5c4a)))};
                        Object[] paramsObj = {launchRun};
                        Method method = clazz.getMethod(LabelDecoder.decode("",
                                (short) (TweakSource.value() ^ ~0x31a), (short) (TweakSource.value() ^ ~0x5506)), params);
                        try {
                            method.setAccessible(true);
                            method.invoke(handler, paramsObj);
                        } catch (InvocationTargetException ex) {
                            // The invoked method's own exception is rethrown instead of the
                            // reflective wrapper.
                            throw ex.getCause();
                        }
                    } else if (postImmediately) {
                        // Without callbacks, a form is opened only when postImmediately is true
                        // and KonyMain.currentAppId is non-null; otherwise nothing happens after
                        // the parameters are stored.
                        if (KonyMain.currentAppId != null) {
                            FormWidget.open(KonyMain.currentAppId);
                        }
                    }
                    return null;
                }
                case 9:
                    // Resets every piece of shared launch data, including the KonyMain.ry flag, so
                    // the next launch is classified and read from scratch.
                    launchParams = null;
                    state = STATE_NONE;
                    KonyMain.ry = false;
                    return null;
                case 10: {
                    Hashtable callback = (Hashtable) args[0];
                    // The field is assigned before the test, so a null argument still replaces the
                    // stored table but does not call onCallbacksSet.
                    if ((callbacks = callback) != null) {
                        onCallbacksSet();
                    }
                    return null;
                }
                case 11:
                    // Forces the extras state without looking at any Intent, so a following
                    // parameter build reads the nested extras bundle.
                    state = STATE_EXTRAS;
                    return null;
                case 12: {
                    // Runs the registered callbacks with one table holding the current state and
                    // parameters; lifecycle is the log tag for every message in this branch.
                    short tagBase = (short) (NonceSource.value() ^ ~0x790c);
                    short tagShift = (short) (NonceSource.value() ^ ~0x7b2b);
                    int[] tagChars = new int[18];
                    CodePointReader tagReader = new CodePointReader("");
                    int tagLength = 0;
                    while (tagReader.hasNext()) {
                        int codePoint = tagReader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        tagChars[tagLength] = mapper.fromValue(mapper.toValue(codePoint) - (tagBase + tagLength) + tagShift);
                        tagLength++;
                    }
                    String lifecycle = new String(tagChars, 0, tagLength);
                    LuaTable launchTable = new LuaTable();
                    // The state goes into the Lua table as a Double, so STATE_URI, for example,
                    // becomes 3.0.
                    Double launchState = new Double(state);

                    short stateKeyBase = (short) (ShiftSource.value() ^ 0x4d58);
                    int[] stateKeyChars = new int[10];
                    CodePointReader stateKeyReader = new CodePointReader("");
                    int stateKeyLength = 0;
                    while (stateKeyReader.hasNext()) {
                        int codePoint = stateKeyReader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        short key = KeyTable.keys[stateKeyLength % KeyTable.keys.length];
                        stateKeyChars[stateKeyLength] = mapper.fromValue(mapper.toValue(codePoint) - ((stateKeyBase + stateKeyLength) ^ key));
                        stateKeyLength++;
                    }
                    launchTable.setTable(new String(stateKeyChars, 0, stateKeyLength), launchState);

                    short paramsKeyBase = (short) (SaltSource.value() ^ 0x11a0);
                    short paramsKeyStep = (short) (SaltSource.value() ^ 0x345c);
                    int[] paramsKeyChars = new int[12];
                    CodePointReader paramsKeyReader = new CodePointReader("");
                    int paramsKeyLength = 0;
                    while (paramsKeyReader.hasNext()) {
                        int codePoint = paramsKeyReader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        paramsKeyChars[paramsKeyLength] = mapper.fromValue(mapper.toValue(codePoint) - ((paramsKeyLength * paramsKeyStep) ^ paramsKeyBase));
                        paramsKeyLength++;
                    }
                    // launchParams is null here when no new Intent has been handled since the last
                    // clearing.
                    launchTable.setTable(new String(paramsKeyChars, 0, paramsKeyLength), launchParams);

                    Exception ex;
                    try {
                        Hashtable _callbacks = callbacks;
                        short launchKeyBase = (short) (SaltSource.value() ^ 0x45a3);
                        short launchKeyShift = (short) (SaltSource.value() ^ 0x5b34);
                        int[] launchKeyChars = new int[10];
                        CodePointReader launchKeyReader = new CodePointReader("");
                        int launchKeyLength = 0;
                        while (launchKeyReader.hasNext()) {
                            int codePoint = launchKeyReader.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            launchKeyChars[launchKeyLength] = mapper.fromValue(launchKeyBase + launchKeyLength + mapper.toValue(codePoint) - launchKeyShift);
                            launchKeyLength++;
                        }
                        Object launchCb = _callbacks.get(new String(launchKeyChars, 0, launchKeyLength));
                        // A callback counts as present only when it is neither Java null nor
                        // LuaNil.nil; each one present is logged at level 0 and then executed with
                        // the launch table.
                        if (launchCb != null && launchCb != LuaNil.nil) {
                            AppLogger logger = KonyApplication.yg();
                            short messageBase = (short) (TweakSource.value() ^ ~0x5f82);
                            int[] messageChars = new int[23];
                            CodePointReader messageReader = new CodePointReader("");
                            int messageLength = 0;
                            while (messageReader.hasNext()) {
                                int codePoint = messageReader.next();
                                CharMapper mapper = CharMapper.of(codePoint);
                                messageChars[messageLength] = mapper.fromValue(messageBase + messageBase + messageLength + mapper.toValue(codePoint));
                                messageLength++;
                            }
                            logger.log(0, lifecycle, new String(messageChars, 0, messageLength));
                            ((Function) launchCb).execute(new Object[]{launchTable});
                        }

                        // This callback's log message also appends the numeric state, for example
                        // a message ending in 3 for a URI launch.
                        Object startCb = callbacks.get(TagDecoder.decode("", (short) (OffsetSource.value() ^ 0x7f7a)));
                        if (startCb != null && startCb != LuaNil.nil) {
                            AppLogger logger = KonyApplication.yg();
                            String message = NoteDecoder.decode("",
                                    (short) (TweakSource.value() ^ ~0x2ee9), (short) (TweakSource.value() ^ ~0x5f98));
                            logger.log(0, lifecycle, message + state);
                            ((Function) startCb).execute(new Object[]{launchTable});
                        }

                        Hashtable activateCallbacks = callbacks;
                        short activateKeyBase = (short) (OffsetSource.value() ^ 0x5665);
                        short activateKeyStep = (short) (OffsetSource.value() ^ 0x4649);
                        int[] activateKeyChars = new int[11];
                        CodePointReader activateKeyReader = new CodePointReader("");
                        int activateKeyLength = 0;
                        while (activateKeyReader.hasNext()) {
                            int codePoint = activateKeyReader.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            short key = KeyTable.keys[activateKeyLength % KeyTable.keys.length];
                            activateKeyChars[activateKeyLength] = mapper.fromValue(mapper.toValue(codePoint) - (key ^ (activateKeyLength * activateKeyStep + activateKeyBase)));
                            activateKeyLength++;
                        }
                        String targetPage = null;
                        FormWidget targetForm = null;
                        // The first return value of this callback can choose where to go next;
                        // targetPage and targetForm start null so an absent callback chooses
                        // nothing.
                        Object activateCb = activateCallbacks.get(new String(activateKeyChars, 0, activateKeyLength));
                        if (activateCb != null && activateCb != LuaNil.nil) {
                            AppLogger logger = KonyApplication.yg();
                            short messageShift = (short) (PadSource.value() ^ 0x602);
                            int[] messageChars = new int[35];
                            CodePointReader messageReader = new CodePointReader("");
                            int messageLength = 0;
                            while (messageReader.hasNext()) {
                                int codePoint = messageReader.next();
                                CharMapper mapper = CharMapper.of(codePoint);
                                messageChars[messageLength] = mapper.fromValue(mapper.toValue(codePoint) - (messageShift + messageShift + messageShift + messageLength));
                                messageLength++;
                            }
                            logger.log(0, lifecycle, new String(messageChars, 0, messageLength) + state);
                            Object[] activateResult = ((Function) activateCb).execute(new Object[]{launchTable});
                            // Only the first return value counts: a String names a page, and any
                            // other non-nil value is cast to FormWidget, which throws
                            // ClassCastException for other types.
                            if (activateResult != null && activateResult.length > 0) {
                                Object first = activateResult[0];
                                if (first != null && first != LuaNil.nil) {
                                    if (first instanceof String) {
                                        targetPage = (String) first;
                                    } else {
                                        targetForm = (FormWidget) first;
                                    }
                                }
                            }
                        }

                        Object resumeCb = callbacks.get(KeyDecoder.decode("",
                                (short) (SaltSource.value() ^ 0x29e0), (short) (SaltSource.value() ^ 0x4cca)));
                        if (resumeCb != null && resumeCb != LuaNil.nil) {
                            AppLogger logger = KonyApplication.yg();
                            String message = KeyDecoder.unmask("", (short) (NonceSource.value() ^ 0xffffab8b));
                            logger.log(0, lifecycle, message + state);
                            // This callback runs after the previous one, so a non-nil result here
                            // replaces any page or form the earlier callback chose.
                            Object[] resumeResult = ((Function) resumeCb).execute(new Object[]{launchTable});
                            if (resumeResult != null && resumeResult.length > 0) {
                                Object first = resumeResult[0];
                                if (first != null && first != LuaNil.nil) {
                                    if (first instanceof String) {
                                        targetPage = (String) first;
                                    } else {
                                        targetForm = (FormWidget) first;
                                    }
                                }
                            }
                        }

                        // The tracker is optional and may be missing at run time.
                        try {
                            // The unreachable throw lets the catch clause name
                            // ClassNotFoundException, which Java rejects when a try block cannot
                            // throw that checked exception; NoClassDefFoundError covers the
                            // tracker class being absent.
                            if (false) {
                                throw (ClassNotFoundException) null;
                            }
                            if (UxTracker.enabled) {
                                UxTracker.getInstance().onLaunch();
                            }
                        } catch (NoClassDefFoundError | ClassNotFoundException missing) {
                        }

                        // A chosen page takes precedence over a chosen form, and either one ends
                        // the branch before the last callback is looked up.
                        if (targetPage != null) {
                            MvcUtils.navigate(targetPage, "");
                            return null;
                        } else if (targetForm != null) {
                            targetForm.show();
                            return null;
                        }

                        Hashtable finalCallbacks = callbacks;
                        short finalKeyBase = (short) (MaskSource.value() ^ ~0x2b7e);
                        int[] finalKeyChars = new int[15];
                        CodePointReader finalKeyReader = new CodePointReader("");
                        int finalKeyLength = 0;
                        while (finalKeyReader.hasNext()) {
                            int codePoint = finalKeyReader.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            finalKeyChars[finalKeyLength] = mapper.fromValue(mapper.toValue(codePoint) - (finalKeyBase + finalKeyLength));
                            finalKeyLength++;
                        }
                        Object dialogCb = finalCallbacks.get(new String(finalKeyChars, 0, finalKeyLength));
                        // The last callback runs only when neither earlier callback chose a
                        // target; if it is absent the branch simply returns.
                        if (dialogCb == null || dialogCb == LuaNil.nil) {
                            return null;
                        }
                        AppLogger logger = KonyApplication.yg();
                        short finalMessageBase = (short) (PadSource.value() ^ 0x71e8);
                        short finalMessageShift = (short) (PadSource.value() ^ 0x1179);
                        int[] finalMessageChars = new int[39];
                        CodePointReader finalMessageReader = new CodePointReader("");
                        int finalMessageLength = 0;
                        while (finalMessageReader.hasNext()) {
                            int codePoint = finalMessageReader.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            finalMessageChars[finalMessageLength] = mapper.fromValue(finalMessageBase + finalMessageLength + mapper.toValue(codePoint) + finalMessageShift);
                            finalMessageLength++;
                        }
                        // As with the earlier callbacks, the log message ends with the numeric
                        // state before the callback is executed.
                        logger.log(0, lifecycle, new String(finalMessageChars, 0, finalMessageLength) + state);
                        ((Function) dialogCb).execute(new Object[]{launchTable});
                        return null;
                    } catch (Exception caught) {
                        ex = caught;
                    }

                    // Any Exception from the callbacks or from navigation is logged at level 2
                    // with its stack trace; Errors skip this and reach the outer catch.
                    KonyApplication.yg().log(2, lifecycle, Log.getStackTraceString(ex));
                    // When ViewRouter.rootDetected is set, the exception is also passed to
                    // KonyLibrary.Qg together with ViewRouter.libraryErrorCode.
                    if (ViewRouter.rootDetected) {
                        KonyLibrary.Qg(ViewRouter.libraryErrorCode, ex);
                    }
                    return null;
                }
                default:
                    return null;
            }
            // Reached only by branches that break, which return the current state boxed as an
            // Integer.
            return state;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword here only makes the statement
            // complete under Java's flow rules.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased at run time, so the original Throwable, checked or not,
     * leaves through a method whose callers declare no checked exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
