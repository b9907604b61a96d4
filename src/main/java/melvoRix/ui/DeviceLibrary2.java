/*
 * Routes script-runtime calls to device helpers: calendar events through CalendarSync, vibration
 * through VibrationHelper, SMS listening through SmsManager, and permission checks and a file
 * chooser through KonyMain. The static initializer builds one name string per operation. The
 * execute entry point hands a module name and its inputs to dispatch, whose name-matching branch
 * compares that name with those strings and calls the matching private wrapper. Each wrapper
 * re-enters dispatch with its own fixed selector, and the branch that selector reaches logs, calls
 * one helper and packs any result into an Object[]. The only shared state is the set of static
 * strings, written once at class load and only read afterwards. Every failure leaves dispatch
 * through sneakyThrow, so checked exceptions reach callers undeclared.
 */
package melvoRix.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.io.RawBytes;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * A JSLibrary subclass with no instance fields. Its public surface is execute, getNameSpace and
 * invoke, and all three funnel into the single private dispatch method, so a new operation needs a
 * wrapper, a selector branch and a name key.
 */
public class DeviceLibrary2 extends JSLibrary {
    /**
     * Each key* field holds an operation name assigned once in the static block below. The ""
     * initializer is replaced before any instance method can run. The name-matching branch of
     * dispatch reads these fields in a fixed order that differs from their declaration order.
     */
    private static String keyRunSharePlugin = "";
    private static String keyOpenDialog = "";
    private static String keyLaunchApp = "";
    private static String keyStopVibration = "";
    private static String keyDismissDialog = "";
    private static String keyShareFiles = "";
    private static String keyRequestPermission = "";
    private static String keyQueryUris = "";
    private static String keyCheckPermission = "";
    private static String keyGetLastResult = "";
    private static String keyPickFile = "";
    private static String keyLaunchPath = "";
    private static String keyStartVibration = "";
    private static String keyClearCache = "";
    private static String keyCancelTask = "";
    /**
     * Final, so the static block must assign it exactly once. That assignment is the block's last
     * statement, after all key* fields are set.
     */
    public static final String namespaceName;

    // The method names are decoded from obfuscated code points at class load time.
    static {
        {
            // Every inline block has the same shape. A short seed is taken from a runtime value
            // XORed with a constant. Code points are walked one by one, a CharDecoder chosen per
            // code point maps an offset built from the seed, the position n and that code point's
            // extra, and the first n mapped values become the string. The short cast keeps only
            // the low 16 bits, e.g. (short)(0x12345 ^ 0x3b04) is 0x1841.
            short seed = (short) (RandomSource.nextInt2() ^ 0x3b04);
            // The array length is a fixed capacity. Only the first n slots, n being the count of
            // code points actually read, go into the resulting String.
            int[] chars = new int[14];
            CodePointIterator it = new CodePointIterator("");
            int n = 0;
            while (it.hasNext()) {
                int codePoint = it.nextCodePoint();
                CharDecoder dec = CharDecoder.forCode(codePoint);
                int extra = dec.extraOf(codePoint);
                // In Java, + binds tighter than ^, so this is keys[i] XOR (seed + seed + n), then
                // plus extra. With seed 3 and n 1, that is keys[1] ^ 7. The index n % keys.length
                // cycles through the table when the string is longer than the table.
                chars[n] = dec.mapChar((KeyTable.keys[n % KeyTable.keys.length] ^ seed + seed + n) + extra);
                n++;
            }
            keyRunSharePlugin = new String(chars, 0, n);
        }
        {
            short seed = (short) (KeyProviderA.nextValue() ^ 0xffff8be1);
            short seed2 = (short) (KeyProviderA.nextValue() ^ 0xffffb7db);
            int[] chars = new int[7];
            CodePointIterator it = new CodePointIterator("");
            int n = 0;
            while (it.hasNext()) {
                int codePoint = it.nextCodePoint();
                CharDecoder dec = CharDecoder.forCode(codePoint);
                // Multiplication binds first, so the offset is (n * seed2) XOR seed. At n = 0 it
                // reduces to seed alone, and each later position shifts it by seed2.
                chars[n] = dec.mapChar((n * seed2 ^ seed) + dec.extraOf(codePoint));
                n++;
            }
            keyOpenDialog = new String(chars, 0, n);
        }
        {
            short seed = (short) (KeyVault.getCachedValue() ^ 0x7c2b);
            int[] chars = new int[11];
            CodePointIterator it = new CodePointIterator("");
            int n = 0;
            while (it.hasNext()) {
                int codePoint = it.nextCodePoint();
                CharDecoder dec = CharDecoder.forCode(codePoint);
                // The offset is subtracted rather than added: extra minus (3 * seed + n). With
                // seed 2 and n 0, 6 is taken off the decoder's extra value.
                chars[n] = dec.mapChar(dec.extraOf(codePoint) - (seed + seed + seed + n));
                n++;
            }
            keyLaunchApp = new String(chars, 0, n);
        }
        {
            short seed = (short) (KeyVault.getCachedValue() ^ 0x3a53);
            short seed2 = (short) (KeyVault.getCachedValue() ^ 0x3223);
            int[] chars = new int[19];
            CodePointIterator it = new CodePointIterator("");
            int n = 0;
            while (it.hasNext()) {
                int codePoint = it.nextCodePoint();
                CharDecoder dec = CharDecoder.forCode(codePoint);
                // The table entry is XORed with (n * seed2 + seed), and the whole result is
                // subtracted from extra. This pairs a cycling table value with a position-scaled
                // second seed.
                chars[n] = dec.mapChar(dec.extraOf(codePoint) - (KeyTable.keys[n % KeyTable.keys.length] ^ n * seed2 + seed));
                n++;
            }
            keyStopVibration = new String(chars, 0, n);
        }
        {
            short seed = (short) (KeyValueProvider.nextKeyValue() ^ 0x4e02);
            short seed2 = (short) (KeyValueProvider.nextKeyValue() ^ 0x7d62);
            int[] chars = new int[16];
            CodePointIterator it = new CodePointIterator("");
            int n = 0;
            while (it.hasNext()) {
                int codePoint = it.nextCodePoint();
                CharDecoder dec = CharDecoder.forCode(codePoint);
                int extra = dec.extraOf(codePoint);
                // Same table-XOR form as the first key, but the position term is n * seed2 rather
                // than n, so neighbouring characters differ by a multiple of seed2.
                chars[n] = dec.mapChar((KeyTable.keys[n % KeyTable.keys.length] ^ seed + seed + n * seed2) + extra);
                n++;
            }
            keyDismissDialog = new String(chars, 0, n);
        }
        {
            short seed = (short) (KeyVault.getCachedValue() ^ 0x1f04);
            int[] chars = new int[9];
            CodePointIterator it = new CodePointIterator("");
            int n = 0;
            while (it.hasNext()) {
                int codePoint = it.nextCodePoint();
                CharDecoder dec = CharDecoder.forCode(codePoint);
                // The offset is seed XOR n, added to extra. Only the low bits of seed change from
                // one position to the next, e.g. seed 8 gives 8, 9, 10 for n = 0, 1, 2.
                chars[n] = dec.mapChar((seed ^ n) + dec.extraOf(codePoint));
                n++;
            }
            keyShareFiles = new String(chars, 0, n);
        }
        // This key, and several below, come from a shared helper taking the source string and a
        // 16-bit seed. The helper yields the same kind of String as the inline loops.
        keyRequestPermission = KeyTable.decodeKeyed("", (short) (KeyVault.getCachedValue() ^ 0x508f));
        {
            short seed = (short) (KeyProviderA.nextValue() ^ 0xfffffd2e);
            short seed2 = (short) (KeyProviderA.nextValue() ^ 0xffffbdc7);
            int[] chars = new int[18];
            CodePointIterator it = new CodePointIterator("");
            int n = 0;
            while (it.hasNext()) {
                int codePoint = it.nextCodePoint();
                CharDecoder dec = CharDecoder.forCode(codePoint);
                // Evaluated left to right as seed + n + extra - seed2, so the two seeds only
                // contribute their difference. Seeds 10 and 4 at n 0 add 6 to extra.
                chars[n] = dec.mapChar(seed + n + dec.extraOf(codePoint) - seed2);
                n++;
            }
            keyQueryUris = new String(chars, 0, n);
        }
        // A helper taking two 16-bit seeds, each cut from a separate call to the same provider, so
        // call order inside this statement fixes which value becomes which seed.
        keyCheckPermission = ReflectiveLauncher.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x6159),
                (short) (KeyVault.getCachedValue() ^ 0x2459));
        keyGetLastResult = ReflectionUtil2.decodeWithKey("", (short) (KeyProviderA.nextValue() ^ 0xffffe7f3));
        {
            short seed = (short) (RandomSource.nextInt2() ^ 0x404a);
            short seed2 = (short) (RandomSource.nextInt2() ^ 0x33d3);
            int[] chars = new int[18];
            CodePointIterator it = new CodePointIterator("");
            int n = 0;
            while (it.hasNext()) {
                int codePoint = it.nextCodePoint();
                CharDecoder dec = CharDecoder.forCode(codePoint);
                // Offset is extra minus (seed + n) plus seed2. The position still lowers each
                // character's offset by one per step.
                chars[n] = dec.mapChar(dec.extraOf(codePoint) - (seed + n) + seed2);
                n++;
            }
            keyPickFile = new String(chars, 0, n);
        }
        {
            short seed = (short) (RandomSource.nextInt2() ^ 0x74a9);
            short seed2 = (short) (RandomSource.nextInt2() ^ 0x28f6);
            int[] chars = new int[4];
            CodePointIterator it = new CodePointIterator("");
            int n = 0;
            while (it.hasNext()) {
                int codePoint = it.nextCodePoint();
                CharDecoder dec = CharDecoder.forCode(codePoint);
                // Both seeds are subtracted here, unlike the block above where seed2 is added.
                // Copying one block's arithmetic into another would change the resulting name.
                chars[n] = dec.mapChar(dec.extraOf(codePoint) - (seed + n) - seed2);
                n++;
            }
            keyLaunchPath = new String(chars, 0, n);
        }
        {
            short seed = (short) (PcgRandom.getSeedValue() ^ 0xffffa7b9);
            int[] chars = new int[17];
            CodePointIterator it = new CodePointIterator("");
            int n = 0;
            while (it.hasNext()) {
                int codePoint = it.nextCodePoint();
                CharDecoder dec = CharDecoder.forCode(codePoint);
                // XOR with n before subtracting makes the offset vary non-linearly by position,
                // e.g. seed 5 gives 5, 4, 7 for n = 0, 1, 2.
                chars[n] = dec.mapChar(dec.extraOf(codePoint) - (seed ^ n));
                n++;
            }
            keyStartVibration = new String(chars, 0, n);
        }
        // The last three assignments each draw a seed from a different provider call. The order of
        // these statements decides which provider value each one sees.
        keyClearCache = StringCodec.decodeKeyed("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd626));
        keyCancelTask = KeyTable.decodeAlt("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd1f1));
        namespaceName = KeyTable.decodeShort("", (short) (KeyProviderB.nextConstant() ^ 0xffffe5a7));
    }

    /**
     * Each wrapper wraps its array in a new one-element Object[]. Passing args straight into the
     * varargs parameter would make args itself the varargs array, so a branch reading args[0]
     * would get the first script argument instead of the whole parameter array.
     */
    private Object[] shareFiles(Object[] args) {
        return (Object[]) this.dispatch(190012, new Object[]{args}); // func: shareFiles
    }

    /**
     * Void wrappers discard whatever dispatch returns. Their branches return null anyway.
     */
    private void launchApp(Object[] args) {
        this.dispatch(328660, new Object[]{args}); // func: launchApp
    }

    /**
     * With no arguments, dispatch receives an empty varargs array. Any branch reached this way
     * must not read args[0].
     */
    private Object[] getLastResult() {
        return (Object[]) this.dispatch(236223); // func: getLastResult
    }

    /**
     * The cast result is ignored. Callers treat this operation purely as a side effect.
     */
    private void runSharePlugin(Object[] args) {
        this.dispatch(364607, new Object[]{args}); // func: runSharePlugin
    }

    /**
     * Returning wrappers cast dispatch's Object to Object[]. A branch that returned some other
     * type would raise ClassCastException here, outside dispatch's catch.
     */
    private Object[] pickFile(Object[] args) {
        return (Object[]) this.dispatch(246487, new Object[]{args}); // func: pickFile
    }

    private Object[] checkPermission(Object[] args) {
        return (Object[]) this.dispatch(20554, new Object[]{args}); // func: checkPermission
    }

    private void stopVibration(Object[] args) {
        this.dispatch(436494, new Object[]{args}); // func: stopVibration
    }

    private Object[] dismissDialog(Object[] args) {
        return (Object[]) this.dispatch(246498, new Object[]{args}); // func: dismissDialog
    }

    private Object[] openDialog(Object[] args) {
        return (Object[]) this.dispatch(395416, new Object[]{args}); // func: openDialog
    }

    private Object[] queryUris(Object[] args) {
        return (Object[]) this.dispatch(292710, new Object[]{args}); // func: queryUris
    }

    private void startVibration(Object[] args) {
        this.dispatch(200270, new Object[]{args}); // func: startVibration
    }

    private Object[] requestPermission(Object[] args) {
        return (Object[]) this.dispatch(261901, new Object[]{args}); // func: requestPermission
    }

    // Every operation is routed through one selector; the remainder picks the branch.
    private Object dispatch(int selector, Object... args) {
        // The whole switch sits in one try, so a checked exception from reflection, or a cast
        // failure in any branch, ends in sneakyThrow instead of needing a throws clause.
        try {
            // The divisor is computed at run time, and Java's % takes the sign of the dividend.
            // Every case label is positive, so a negative or zero remainder, which invoke can
            // produce from a negative selector, reaches default and returns null.
            switch (selector % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {
                // Reads its parameter array from args[0], passes it to CalendarSync.addEvent and
                // returns null, so a calling script gets no value back.
                case 3: {
                    Object[] pset = (Object[]) args[0];
                    // The logger is fetched from KonyApplication each time it is used, not cached,
                    // so each log call sees whatever instance yg() currently returns.
                    KonyLogger konyLogger = KonyApplication.yg();
                    short seed = (short) (RandomSource.nextInt2() ^ 0x7d37);
                    int[] chars = new int[34];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars[n] = dec.mapChar(dec.extraOf(codePoint) - (seed + seed + n));
                        n++;
                    }
                    String message = new String(chars, 0, n);
                    short seed2 = (short) (RandomSource.nextInt2() ^ 0x2ea0);
                    int[] chars2 = new int[8];
                    CodePointIterator it2 = new CodePointIterator("");
                    int n2 = 0;
                    while (it2.hasNext()) {
                        int codePoint = it2.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars2[n2] = dec.mapChar(seed2 + seed2 + seed2 + n2 + dec.extraOf(codePoint));
                        n2++;
                    }
                    String context = new String(chars2, 0, n2);
                    // Level 1 carries the entry and exit lines. Level 0 carries the line that
                    // appends the parameter array. The context string is shared by all three lines
                    // of this branch.
                    konyLogger.log(1, context, message);
                    KonyApplication.yg().log(0, context,
                            StringCodec.decodeString("", (short) (KeyProviderA.nextValue() ^ 0xffff95a9)) + pset);
                    CalendarSync.addEvent(pset);
                    KonyApplication.yg().log(1, context, Reflector.decode("",
                            (short) (KeyProviderA.nextValue() ^ 0xffffc0bd), (short) (KeyProviderA.nextValue() ^ 0xffff9b75)));
                    return null;
                }
                // Takes no parameters: args is never read, so it behaves the same whether reached
                // with an empty or a filled varargs array. It calls
                // VibrationHelper.cancelVibration between two level 1 log lines.
                case 4: {
                    KonyLogger konyLogger = KonyApplication.yg();
                    String message = ReflectionUtil3.decodeString("", (short) (KeyProviderB.nextConstant() ^ 0xffffb8a5),
                            (short) (KeyProviderB.nextConstant() ^ 0xffffc593));
                    String context = ReflectionUtil2.decodeWithKey("", (short) (RandomSource.nextInt2() ^ 0x4d46));
                    konyLogger.log(1, context, message);
                    VibrationHelper.cancelVibration();
                    KonyApplication.yg().log(1, context, ReflectiveLauncher.decodeString("",
                            (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd610),
                            (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb1a9)));
                    return null;
                }
                // Hands the whole parameter array to the SmsManager singleton's clearSmsListeners
                // and returns null. Any failure there propagates through sneakyThrow.
                case 5: {
                    Object[] pset = (Object[]) args[0];
                    KonyLogger konyLogger = KonyApplication.yg();
                    short seed = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffacd5);
                    short seed2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa466);
                    int[] chars = new int[35];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars[n] = dec.mapChar(seed + n + dec.extraOf(codePoint) - seed2);
                        n++;
                    }
                    String message = new String(chars, 0, n);
                    String context = KeyTable.decodeKeyed("", (short) (KeyValueProvider.nextKeyValue() ^ 0x2107));
                    konyLogger.log(1, context, message);
                    SmsManager.getInstance().clearSmsListeners(pset);
                    KonyApplication.yg().log(1, context,
                            ReflectionUtil2.decodeString("", (short) (KeyValueProvider.nextKeyValue() ^ 0x6173)));
                    return null;
                }
                // Checks one value from pset[0] through KonyMain.hasPermission and returns a
                // one-element array holding 0.0 on true or -1.0 on false.
                case 6: {
                    Object[] pset = (Object[]) args[0];
                    KonyLogger konyLogger = KonyApplication.yg();
                    short seed = (short) (KeyVault.getCachedValue() ^ 0x7de8);
                    short seed2 = (short) (KeyVault.getCachedValue() ^ 0x25a6);
                    int[] chars = new int[22];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        int extra = dec.extraOf(codePoint);
                        chars[n] = dec.mapChar((KeyTable.keys[n % KeyTable.keys.length] ^ seed + seed + n * seed2) + extra);
                        n++;
                    }
                    String message = new String(chars, 0, n);
                    String context = ReflectionUtil.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x14c8),
                            (short) (KeyVault.getCachedValue() ^ 0x27e7));
                    konyLogger.log(1, context, message);
                    KonyLogger konyLogger2 = KonyApplication.yg();
                    StringBuilder builder = new StringBuilder();
                    short seed3 = (short) (KeyProviderA.nextValue() ^ 0xffff8b02);
                    int[] chars2 = new int[21];
                    CodePointIterator it2 = new CodePointIterator("");
                    int n2 = 0;
                    while (it2.hasNext()) {
                        int codePoint = it2.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars2[n2] = dec.mapChar(dec.extraOf(codePoint) - (seed3 + seed3 + seed3 + n2));
                        n2++;
                    }
                    // The level 0 line appends pset[0] itself, before the null and nil test below,
                    // so a nil value is logged as whatever its toString gives.
                    konyLogger2.log(0, context, builder.append(new String(chars2, 0, n2)).append(pset[0]).toString());
                    Object sPath = pset[0];
                    // Java null and LuaNil.nil both become a null argument. For a string value,
                    // its toString is passed. If hasPermission returns true, the script receives
                    // {0.0}.
                    Object retCode = KonyMain.hasPermission(sPath != null && sPath != LuaNil.nil ? pset[0].toString() : null)
                            ? new Double(0.0) : new Double(-1.0);
                    KonyApplication.yg().log(1, context, StringDecoder.decodeWithOffset("",
                            (short) (PcgRandom.getSeedValue() ^ 0xfffff634), (short) (PcgRandom.getSeedValue() ^ 0xffffa8d8)));
                    return new Object[]{retCode};
                }
                // Passes the parameter array to CalendarSync.listEvents. Its result, whatever type
                // it is, is returned as the single element of the result array.
                case 7: {
                    Object[] pset = (Object[]) args[0];
                    KonyLogger konyLogger = KonyApplication.yg();
                    short seed = (short) (PcgRandom.getSeedValue() ^ 0xffffe40a);
                    int[] chars = new int[35];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        int extra = dec.extraOf(codePoint);
                        chars[n] = dec.mapChar((KeyTable.keys[n % KeyTable.keys.length] ^ seed + seed + n) + extra);
                        n++;
                    }
                    String message = new String(chars, 0, n);
                    String context = KeyTable.decodeByKey("", (short) (KeyVault.getCachedValue() ^ 0x2efe));
                    konyLogger.log(1, context, message);
                    KonyApplication.yg().log(0, context, SystemUtil.decodeString("",
                            (short) (KeyValueProvider.nextKeyValue() ^ 0x1dd0),
                            (short) (KeyValueProvider.nextKeyValue() ^ 0x6ea)) + pset);
                    Object retListEvent = CalendarSync.listEvents(pset);
                    KonyLogger konyLogger2 = KonyApplication.yg();
                    short seed2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffda64);
                    int[] chars2 = new int[34];
                    CodePointIterator it2 = new CodePointIterator("");
                    int n2 = 0;
                    while (it2.hasNext()) {
                        int codePoint = it2.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars2[n2] = dec.mapChar(seed2 + n2 + dec.extraOf(codePoint));
                        n2++;
                    }
                    konyLogger2.log(1, context, new String(chars2, 0, n2));
                    // The helper's result is wrapped, not cast, so a null from listEvents reaches
                    // the script as a one-element array holding null.
                    return new Object[]{retListEvent};
                }
                // Expects args[0] to be a String name and args[1] an Object[] of script inputs,
                // the same two-argument shape execute passes.
                case 1343: {
                    String name = (String) args[0];
                    Object[] moduleData = (Object[]) args[1];
                    // These two calls run before the name is examined, so they happen for every
                    // request, including names that match no key.
                    TaskRunner.runPending();
                    ModuleBootstrap.invokeStaticHook();
                    // intern() returns a canonical instance, but Objects.equals compares content.
                    // Matching therefore works for any String with the right characters.
                    String sm = name.intern();
                    // Tests run in this fixed order and the first match wins. If two keys held the
                    // same text, the later branch could never be reached. An unknown name returns
                    // null, just as the void operations do.
                    if (Objects.equals(sm, keyOpenDialog)) {
                        return openDialog(moduleData);
                    }
                    if (Objects.equals(sm, keyLaunchPath)) {
                        return launchPath(moduleData);
                    }
                    if (Objects.equals(sm, keyShareFiles)) {
                        return shareFiles(moduleData);
                    }
                    if (Objects.equals(sm, keyDismissDialog)) {
                        return dismissDialog(moduleData);
                    }
                    if (Objects.equals(sm, keyRequestPermission)) {
                        return requestPermission(moduleData);
                    }
                    // Void operations return null explicitly. A script cannot tell a successful
                    // void call from an unmatched name by the return value.
                    if (Objects.equals(sm, keyCancelTask)) {
                        cancelTask(moduleData);
                        return null;
                    }
                    if (Objects.equals(sm, keyStopVibration)) {
                        stopVibration(moduleData);
                        return null;
                    }
                    if (Objects.equals(sm, keyPickFile)) {
                        return pickFile(moduleData);
                    }
                    if (Objects.equals(sm, keyRunSharePlugin)) {
                        runSharePlugin(moduleData);
                        return null;
                    }
                    // clearCache takes no inputs: moduleData is ignored for this name.
                    if (Objects.equals(sm, keyClearCache)) {
                        clearCache();
                        return null;
                    }
                    if (Objects.equals(sm, keyQueryUris)) {
                        return queryUris(moduleData);
                    }
                    if (Objects.equals(sm, keyCheckPermission)) {
                        return checkPermission(moduleData);
                    }
                    if (Objects.equals(sm, keyStartVibration)) {
                        startVibration(moduleData);
                        return null;
                    }
                    if (Objects.equals(sm, keyLaunchApp)) {
                        launchApp(moduleData);
                        return null;
                    }
                    // getLastResult also ignores moduleData and reaches dispatch with no
                    // arguments.
                    if (Objects.equals(sm, keyGetLastResult)) {
                        return getLastResult();
                    }
                    return null;
                }
                // Reads no arguments and returns a String directly, not an Object[], matching the
                // String cast done by getNameSpace.
                case 1983: {
                    short seed = (short) (KeyProviderB.nextConstant() ^ 0xffffe260);
                    int[] chars = new int[10];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars[n] = dec.mapChar(dec.extraOf(codePoint) - (KeyTable.keys[n % KeyTable.keys.length] ^ seed + n));
                        n++;
                    }
                    return new String(chars, 0, n);
                }
                // Takes no parameters and returns a one-element array holding the value from
                // SmsManager's getAppHashKey.
                case 13: {
                    KonyLogger konyLogger = KonyApplication.yg();
                    String message = KeyTable.decodeAlt("", (short) (PcgRandom.getSeedValue() ^ 0xffff85c9));
                    short seed = (short) (KeyValueProvider.nextKeyValue() ^ 0xe93);
                    int[] chars = new int[8];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars[n] = dec.mapChar(seed + seed + seed + n + dec.extraOf(codePoint));
                        n++;
                    }
                    String context = new String(chars, 0, n);
                    konyLogger.log(1, context, message);
                    // The helper is reached through the getInstance singleton. Whatever state that
                    // instance holds is shared with the listener branches that use the same
                    // accessor.
                    Object ret4 = SmsManager.getInstance().getAppHashKey();
                    KonyLogger konyLogger2 = KonyApplication.yg();
                    short seed2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc460);
                    int[] chars2 = new int[35];
                    CodePointIterator it2 = new CodePointIterator("");
                    int n2 = 0;
                    while (it2.hasNext()) {
                        int codePoint = it2.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars2[n2] = dec.mapChar(dec.extraOf(codePoint) - (seed2 ^ n2));
                        n2++;
                    }
                    konyLogger2.log(1, context, new String(chars2, 0, n2));
                    return new Object[]{ret4};
                }
                // Passes the parameter array to CalendarSync.checkEvents and wraps its result in a
                // one-element array, following the same log-call-log pattern as the event listing
                // branch.
                case 14: {
                    Object[] pset = (Object[]) args[0];
                    KonyLogger konyLogger = KonyApplication.yg();
                    short seed = (short) (KeyProviderB.nextConstant() ^ 0xffff99ce);
                    short seed2 = (short) (KeyProviderB.nextConstant() ^ 0xffff8411);
                    int[] chars = new int[39];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars[n] = dec.mapChar(dec.extraOf(codePoint) - (seed + n) - seed2);
                        n++;
                    }
                    String slocale1 = new String(chars, 0, n);
                    String slocale2 = ReflectionUtil3.decodeString("", (short) (RandomSource.nextInt2() ^ 0x1669),
                            (short) (RandomSource.nextInt2() ^ 0x5a75));
                    konyLogger.log(1, slocale2, slocale1);
                    KonyApplication.yg().log(0, slocale2,
                            ReflectionUtil2.decodeWithKey("", (short) (KeyProviderB.nextConstant() ^ 0xffffd1ff)) + pset);
                    Object retCheckEvents = CalendarSync.checkEvents(pset);
                    KonyLogger konyLogger2 = KonyApplication.yg();
                    short seed3 = (short) (PcgRandom.getSeedValue() ^ 0xffffdf5b);
                    short seed4 = (short) (PcgRandom.getSeedValue() ^ 0xffffc9a4);
                    int[] chars2 = new int[38];
                    CodePointIterator it2 = new CodePointIterator("");
                    int n2 = 0;
                    while (it2.hasNext()) {
                        int codePoint = it2.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars2[n2] = dec.mapChar(dec.extraOf(codePoint) - (n2 * seed4 ^ seed3));
                        n2++;
                    }
                    konyLogger2.log(1, slocale2, new String(chars2, 0, n2));
                    return new Object[]{retCheckEvents};
                }
                // pset is read but not passed on. The branch only asks VibrationHelper whether a
                // vibrator is available.
                case 15: {
                    Object[] pset = (Object[]) args[0];
                    KonyLogger konyLogger = KonyApplication.yg();
                    String slocale1 = StringDecoder.decodeWithKey("", (short) (KeyProviderA.nextValue() ^ 0xffffa23e),
                            (short) (KeyProviderA.nextValue() ^ 0xffffbb15));
                    String context = KeyTable.decodeKeyed("", (short) (SeedProvider.nextSeed() ^ 0x13cf));
                    konyLogger.log(1, context, slocale1);
                    // Already an Object[] of one element, so it is returned as is rather than
                    // wrapped again. The script receives {available}, not a nested array.
                    Object retVibAvail = new Object[]{VibrationHelper.isVibratorAvailable()};
                    KonyLogger konyLogger2 = KonyApplication.yg();
                    short seed = (short) (RandomSource.nextInt2() ^ 0x2513);
                    int[] chars = new int[35];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars[n] = dec.mapChar((seed ^ n) + dec.extraOf(codePoint));
                        n++;
                    }
                    konyLogger2.log(1, context, new String(chars, 0, n));
                    return retVibAvail;
                }
                // Takes an optional callback in pset[0] and an optional options table in pset[1].
                // It returns a status table with 0.0 when KonyMain.isAllowed returns true, and
                // adds error fields otherwise.
                case 16: {
                    Object[] pset = (Object[]) args[0];
                    KonyLogger konyLogger = KonyApplication.yg();
                    String slocale1 = ReflectionHelper.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffffde0a),
                            (short) (PcgRandom.getSeedValue() ^ 0xffffcaed));
                    String str = ReflectionUtil.decodeString("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe4db),
                            (short) (MersenneTwisterRandom.nextInt() ^ 0xfffffd4e));
                    konyLogger.log(1, str, slocale1);
                    KonyLogger konyLogger2 = KonyApplication.yg();
                    StringBuilder builder = new StringBuilder();
                    short seed = (short) (KeyProviderA.nextValue() ^ 0xffffa0c9);
                    int[] chars = new int[19];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars[n] = dec.mapChar(dec.extraOf(codePoint) - (seed + seed + seed + n));
                        n++;
                    }
                    konyLogger2.log(0, str, builder.append(new String(chars, 0, n)).append(pset[0]).toString());
                    // Nil becomes a null callback. Any non-nil value must be a Function, or the
                    // cast throws ClassCastException, which dispatch rethrows.
                    Function callback = pset[0] != LuaNil.nil ? (Function) pset[0] : null;
                    LuaTable generic24 = new LuaTable(2, 0);
                    String option;
                    // The labeled block gives option exactly one assignment. A non-nil entry found
                    // in the pset[1] table wins through break resolved. Otherwise, including when
                    // pset has one element or pset[1] is nil, the built default string is used.
                    resolved: {
                        // The length test comes first, so a one-element pset never touches
                        // pset[1]. A present pset[1] must be a LuaTable or the cast fails.
                        if (pset.length > 1 && pset[1] != LuaNil.nil) {
                            LuaTable lt12 = (LuaTable) pset[1];
                            short seed2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff4fb);
                            short seed3 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffbf45);
                            int[] chars2 = new int[8];
                            CodePointIterator it2 = new CodePointIterator("");
                            int n2 = 0;
                            while (it2.hasNext()) {
                                int codePoint = it2.nextCodePoint();
                                CharDecoder dec = CharDecoder.forCode(codePoint);
                                chars2[n2] = dec.mapChar((n2 * seed3 ^ seed2) + dec.extraOf(codePoint));
                                n2++;
                            }
                            Object evValue = lt12.getTable(new String(chars2, 0, n2));
                            if (evValue != LuaNil.nil) {
                                option = evValue.toString();
                                break resolved;
                            }
                        }
                        short seed2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff921b);
                        int[] chars2 = new int[3];
                        CodePointIterator it2 = new CodePointIterator("");
                        int n2 = 0;
                        while (it2.hasNext()) {
                            int codePoint = it2.nextCodePoint();
                            CharDecoder dec = CharDecoder.forCode(codePoint);
                            int extra = dec.extraOf(codePoint);
                            chars2[n2] = dec.mapChar((KeyTable.keys[n2 % KeyTable.keys.length] ^ seed2 + seed2 + n2) + extra);
                            n2++;
                        }
                        option = new String(chars2, 0, n2);
                    }
                    // ResultCallback gets this library and the possibly null callback. The boolean
                    // returned by isAllowed drives the status fields below.
                    boolean callResult = KonyMain.isAllowed(new ResultCallback(this, callback), option);
                    short seed2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff29f);
                    int[] chars2 = new int[6];
                    CodePointIterator it2 = new CodePointIterator("");
                    int n2 = 0;
                    while (it2.hasNext()) {
                        int codePoint = it2.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars2[n2] = dec.mapChar(dec.extraOf(codePoint) - (seed2 + n2));
                        n2++;
                    }
                    String strBuilder = new String(chars2, 0, n2);
                    // The same status key is written on both paths, so scripts can read it without
                    // checking first. Only the failure path adds further keys.
                    if (callResult) {
                        generic24.setTable(strBuilder, new Double(0.0));
                    } else {
                        generic24.setTable(strBuilder, new Double(-1.0));
                        // On failure the table gets -1.0 under the status key, 103.0 under a
                        // second key, and a string under a third. That is three entries against
                        // the single one on success.
                        Double d13_2 = new Double(103.0);
                        generic24.setTable(SystemUtil.decodeString("", (short) (KeyProviderB.nextConstant() ^ 0xffffe7e9),
                                (short) (KeyProviderB.nextConstant() ^ 0xffffde7a)), d13_2);
                        generic24.setTable(KeyTable.decodeShort("", (short) (KeyValueProvider.nextKeyValue() ^ 0xf10)),
                                KeyTable.decodeAlt("", (short) (KeyProviderA.nextValue() ^ 0xffffc7a6)));
                    }
                    KonyLogger konyLogger3 = KonyApplication.yg();
                    short seed3 = (short) (PcgRandom.getSeedValue() ^ 0xfffff61d);
                    int[] chars3 = new int[34];
                    CodePointIterator it3 = new CodePointIterator("");
                    int n3 = 0;
                    while (it3.hasNext()) {
                        int codePoint = it3.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars3[n3] = dec.mapChar(seed3 + seed3 + seed3 + n3 + dec.extraOf(codePoint));
                        n3++;
                    }
                    konyLogger3.log(1, str, new String(chars3, 0, n3));
                    return new Object[]{generic24};
                }
                // Collects up to nine positional parameters, pset[0] to pset[8], into arguments
                // for KonyMain.openFileChooser. It returns a status table like the permission
                // branch, with 102.0 rather than 103.0 as the second failure value.
                case 17: {
                    Object[] pset = (Object[]) args[0];
                    KonyLogger konyLogger = KonyApplication.yg();
                    String slocale1 = StringCodec.decodeString("", (short) (SeedProvider.nextSeed() ^ 0x2860));
                    short seed = (short) (SeedProvider.nextSeed() ^ 0x796d);
                    short seed2 = (short) (SeedProvider.nextSeed() ^ 0xe17);
                    int[] chars = new int[8];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars[n] = dec.mapChar(dec.extraOf(codePoint) - (seed + n) - seed2);
                        n++;
                    }
                    String context = new String(chars, 0, n);
                    konyLogger.log(1, context, slocale1);
                    KonyApplication.yg().log(0, context, ReflectionUtil3.decodeString("",
                            (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff1d4),
                            (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc894)) + pset);
                    LuaTable generic25 = new LuaTable(2, 0);
                    String[] columns;
                    // Only pset[0] is read without a length check, so pset must have at least one
                    // element. Each present table's array part is copied into a String[] sized by
                    // arraySize().
                    if (pset[0] != LuaNil.nil) {
                        LuaTable tempL = (LuaTable) pset[0];
                        columns = new String[tempL.arraySize()];
                        tempL.list.toArray(columns);
                    } else {
                        columns = null;
                    }
                    String[] selectionArgsV;
                    if (pset.length > 1 && pset[1] != LuaNil.nil) {
                        LuaTable tempL2 = (LuaTable) pset[1];
                        selectionArgsV = new String[tempL2.arraySize()];
                        tempL2.list.toArray(selectionArgsV);
                    } else {
                        selectionArgsV = null;
                    }
                    String[] selectionArgs;
                    if (pset.length > 2 && pset[2] != LuaNil.nil) {
                        LuaTable tempL3 = (LuaTable) pset[2];
                        selectionArgs = new String[tempL3.arraySize()];
                        tempL3.list.toArray(selectionArgs);
                    } else {
                        selectionArgs = null;
                    }
                    // These trailing parameters are optional. A missing or nil entry gives null,
                    // or false for the flag. For example, a four-element pset leaves the MIME type
                    // null, the flag false and the URI list null.
                    String intentAction = pset.length > 3 && pset[3] != LuaNil.nil ? pset[3].toString() : null;
                    String intentMimeType = pset.length > 4 && pset[4] != LuaNil.nil ? pset[4].toString() : null;
                    // A present pset[5] must be a Boolean. Any other type throws
                    // ClassCastException through the cast.
                    boolean allowMultiset = pset.length > 5 && pset[5] != LuaNil.nil
                            ? ((Boolean) pset[5]).booleanValue() : false;
                    Uri[] uris;
                    String authority;
                    // Each entry in the pset[6] list must itself be a LuaTable describing one
                    // file. The uris array has one slot per entry, in list order.
                    if (pset.length > 6 && pset[6] != LuaNil.nil) {
                        LuaTable tempL4 = (LuaTable) pset[6];
                        uris = new Uri[tempL4.arraySize()];
                        authority = null;
                        for (int k = 0; k < tempL4.arraySize(); k++) {
                            LuaTable tTableI = (LuaTable) tempL4.list.get(k);
                            short seed3 = (short) (KeyProviderA.nextValue() ^ 0xffffa041);
                            int[] chars2 = new int[8];
                            CodePointIterator it2 = new CodePointIterator("");
                            int n2 = 0;
                            while (it2.hasNext()) {
                                int codePoint = it2.nextCodePoint();
                                CharDecoder dec = CharDecoder.forCode(codePoint);
                                chars2[n2] = dec.mapChar(dec.extraOf(codePoint)
                                        - (KeyTable.keys[n2 % KeyTable.keys.length] ^ seed3 + n2));
                                n2++;
                            }
                            // authority is overwritten on every iteration, so openFileChooser
                            // receives the value from the last entry only. It stays null when the
                            // list is empty.
                            authority = tTableI.getTable(new String(chars2, 0, n2)).toString();
                            tTableI.getTable(ReflectiveLauncher.decodeString("",
                                    (short) (KeyValueProvider.nextKeyValue() ^ 0x617e),
                                    (short) (KeyValueProvider.nextKeyValue() ^ 0x4616))).toString();
                            short seed4 = (short) (KeyProviderA.nextValue() ^ 0xffffb5e0);
                            short seed5 = (short) (KeyProviderA.nextValue() ^ 0xffffd3a3);
                            int[] chars3 = new int[10];
                            CodePointIterator it3 = new CodePointIterator("");
                            int n3 = 0;
                            while (it3.hasNext()) {
                                int codePoint = it3.nextCodePoint();
                                CharDecoder dec = CharDecoder.forCode(codePoint);
                                chars3[n3] = dec.mapChar(seed4 + n3 + dec.extraOf(codePoint) - seed5);
                                n3++;
                            }
                            // The file value decides how the entry's Uri is produced. It may be a
                            // RawBytes, which is examined by content type, or anything else, which
                            // is parsed from its string form.
                            Object filePathO = tTableI.getTable(new String(chars3, 0, n3));
                            boolean isRawBytes = filePathO instanceof RawBytes;
                            RawBytes rBytes;
                            // A RawBytes of content type 1003 already carries a Uri as its
                            // content, which is stored without conversion.
                            if (isRawBytes && (rBytes = (RawBytes) filePathO).getContentType() == 1003) {
                                uris[k] = (Uri) rBytes.getContent();
                            } else {
                                if (isRawBytes) {
                                    RawBytes fileBytes = (RawBytes) filePathO;
                                    // Content types 1000 and 1002 carry a File. Any other RawBytes
                                    // type falls through to the string-parsing path below.
                                    if (fileBytes.getContentType() == 1000 || fileBytes.getContentType() == 1002) {
                                        // a local file is shared as a content URI through FileProvider
                                        try {
                                            File fileTemp = (File) ((RawBytes) filePathO).getContent();
                                            Context appCtx = KonyMain.getAppContext();
                                            Context context2 = KonyMain.getAppContext();
                                            short seed6 = (short) (KeyValueProvider.nextKeyValue() ^ 0x10fe);
                                            int[] chars4 = new int[23];
                                            CodePointIterator it4 = new CodePointIterator("");
                                            int n4 = 0;
                                            while (it4.hasNext()) {
                                                int codePoint = it4.nextCodePoint();
                                                CharDecoder dec = CharDecoder.forCode(codePoint);
                                                chars4[n4] = dec.mapChar(seed6 + seed6 + n4 + dec.extraOf(codePoint));
                                                n4++;
                                            }
                                            // The authority for FileProvider is not read from the
                                            // entry. It comes from a no-argument method, looked up
                                            // by name on a class found by name, and invoked on the
                                            // application context.
                                            Class configClass = Class.forName(new String(chars4, 0, n4));
                                            Class[] argClas = new Class[0];
                                            Object[] params = new Object[0];
                                            short seed7 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffcc83);
                                            int[] chars5 = new int[14];
                                            CodePointIterator it5 = new CodePointIterator("");
                                            int n5 = 0;
                                            while (it5.hasNext()) {
                                                int codePoint = it5.nextCodePoint();
                                                CharDecoder dec = CharDecoder.forCode(codePoint);
                                                chars5[n5] = dec.mapChar((seed7 ^ n5) + dec.extraOf(codePoint));
                                                n5++;
                                            }
                                            Method methodGetAuth = configClass.getMethod(new String(chars5, 0, n5), argClas);
                                            Object value;
                                            try {
                                                // setAccessible lets the call go through when the
                                                // looked-up method is not otherwise accessible. The
                                                // returned value is cast to String as the
                                                // FileProvider authority.
                                                methodGetAuth.setAccessible(true);
                                                value = methodGetAuth.invoke(context2, params);
                                            } catch (InvocationTargetException e) {
                                                // The wrapper exception is removed so the real cause
                                                // surfaces. A cause that is an Exception is caught
                                                // by the handler below and logged. An Error cause
                                                // bypasses that handler and reaches dispatch's outer
                                                // catch.
                                                throw e.getCause();
                                            }
                                            uris[k] = FileProvider.getUriForFile(appCtx, (String) value, fileTemp);
                                        } catch (Exception e2) {
                                            KonyApplication.yg().log(0, context, ReflectionHelper.decodeString("",
                                                    (short) (RandomSource.nextInt2() ^ 0x4f56),
                                                    (short) (RandomSource.nextInt2() ^ 0xe8b)) + e2.getMessage());
                                        }
                                        // Required: without it, the Uri.parse fallback below would
                                        // run for 1000 and 1002 entries too, replacing the content
                                        // URI or the null left by a failure.
                                        continue;
                                    }
                                }
                                // Reached for non-RawBytes values and other RawBytes types. The
                                // value's toString is parsed, so a plain path or URI string
                                // becomes a Uri as written.
                                uris[k] = Uri.parse(filePathO.toString());
                            }
                        }
                    } else {
                        uris = null;
                        authority = null;
                    }
                    Object ccopyTemp;
                    boolean copyTemp;
                    // pset[8] is passed through CommonUtil.wg. A null result, like a missing or
                    // nil entry, leaves the flag false, and a non-null result must be a Boolean.
                    if (pset.length > 8 && pset[8] != LuaNil.nil && (ccopyTemp = CommonUtil.wg(pset[8])) != null) {
                        copyTemp = (Boolean) ccopyTemp;
                    } else {
                        copyTemp = false;
                    }
                    // Arguments go in fixed positional order. Reordering the local variables above
                    // does not matter, but reordering this argument list would.
                    boolean bResult = KonyMain.openFileChooser(columns, selectionArgsV, selectionArgs, intentAction, intentMimeType,
                            allowMultiset, uris, authority, copyTemp);
                    String haction = ReflectionUtil.decodeString("", (short) (RandomSource.nextInt2() ^ 0x7eaf),
                            (short) (RandomSource.nextInt2() ^ 0x270d));
                    // Failure writes -1.0 under the status key, 102.0 under a second key and a
                    // string under a third.
                    if (bResult) {
                        generic25.setTable(haction, new Double(0.0));
                    } else {
                        generic25.setTable(haction, new Double(-1.0));
                        Double d13_2 = new Double(102.0);
                        short seed8 = (short) (PcgRandom.getSeedValue() ^ 0xffffca1e);
                        int[] chars6 = new int[9];
                        CodePointIterator it6 = new CodePointIterator("");
                        int n6 = 0;
                        while (it6.hasNext()) {
                            int codePoint = it6.nextCodePoint();
                            CharDecoder dec = CharDecoder.forCode(codePoint);
                            chars6[n6] = dec.mapChar(dec.extraOf(codePoint) - (seed8 + seed8 + seed8 + n6));
                            n6++;
                        }
                        generic25.setTable(new String(chars6, 0, n6), d13_2);
                        generic25.setTable(StringDecoder.decodeWithOffset("",
                                (short) (MersenneTwisterRandom.nextInt() ^ 0xfffffa43),
                                (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa7da)),
                                StringDecoder.decodeWithShift("", (short) (KeyProviderA.nextValue() ^ 0xffffc6dd)));
                    }
                    KonyLogger konyLogger2 = KonyApplication.yg();
                    short seed9 = (short) (SeedProvider.nextSeed() ^ 0xedb);
                    int[] chars7 = new int[26];
                    CodePointIterator it7 = new CodePointIterator("");
                    int n7 = 0;
                    while (it7.hasNext()) {
                        int codePoint = it7.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars7[n7] = dec.mapChar(dec.extraOf(codePoint) - (seed9 + n7));
                        n7++;
                    }
                    konyLogger2.log(1, context, new String(chars7, 0, n7));
                    return new Object[]{generic25};
                }
                // Mirrors the permission branch: an optional callback in pset[0], an optional
                // options table in pset[1], and a status table built from KonyMain.handleRequest.
                case 18: {
                    Object[] pset = (Object[]) args[0];
                    KonyLogger konyLogger = KonyApplication.yg();
                    String slocale1 = SystemUtil.decodeString("", (short) (KeyProviderB.nextConstant() ^ 0xffffd558),
                            (short) (KeyProviderB.nextConstant() ^ 0xfffff594));
                    String context = KeyTable.decodeShort("", (short) (RandomSource.nextInt2() ^ 0x56a0));
                    konyLogger.log(1, context, slocale1);
                    KonyLogger konyLogger2 = KonyApplication.yg();
                    StringBuilder builder = new StringBuilder();
                    short seed = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd5ec);
                    int[] chars = new int[22];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars[n] = dec.mapChar(dec.extraOf(codePoint) - (seed + seed + n));
                        n++;
                    }
                    konyLogger2.log(0, context, builder.append(new String(chars, 0, n)).append(pset[0]).toString());
                    // Nil maps to a null callback. Any other value must be a Function or the cast
                    // fails.
                    Function nativeCallback = pset[0] != LuaNil.nil ? (Function) pset[0] : null;
                    LuaTable generic26 = new LuaTable(2, 0);
                    Object optionValue;
                    String option;
                    // Short-circuit order matters. The length and nil checks guard the LuaTable
                    // cast, and the lookup result is assigned and tested in the same condition. A
                    // nil lookup falls back to the built default option.
                    if (pset.length > 1 && pset[1] != LuaNil.nil && (optionValue = ((LuaTable) pset[1])
                            .getTable(StringCodec.decodeKeyed("", (short) (KeyProviderA.nextValue() ^ 0xffffda68))))
                            != LuaNil.nil) {
                        option = optionValue.toString();
                    } else {
                        option = StringCodec.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x7782));
                    }
                    // ResultCallbackSender wraps this library and the callback. handleRequest's
                    // boolean selects between the two table shapes below.
                    boolean callResult2 = KonyMain.handleRequest(new ResultCallbackSender(this, nativeCallback), option);
                    String haction2 = Reflector.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd552),
                            (short) (MersenneTwisterRandom.nextInt() ^ 0xffffdf66));
                    if (callResult2) {
                        generic26.setTable(haction2, new Double(0.0));
                    } else {
                        // Failure fills three keys, using 102.0 as the second value. Success
                        // writes only the status key, with 0.0.
                        generic26.setTable(haction2, new Double(-1.0));
                        Double d13_2 = new Double(102.0);
                        short seed2 = (short) (KeyProviderA.nextValue() ^ 0xffffdafe);
                        short seed3 = (short) (KeyProviderA.nextValue() ^ 0xffff9f5c);
                        int[] chars2 = new int[9];
                        CodePointIterator it2 = new CodePointIterator("");
                        int n2 = 0;
                        while (it2.hasNext()) {
                            int codePoint = it2.nextCodePoint();
                            CharDecoder dec = CharDecoder.forCode(codePoint);
                            chars2[n2] = dec.mapChar(dec.extraOf(codePoint) - (seed2 + n2) + seed3);
                            n2++;
                        }
                        generic26.setTable(new String(chars2, 0, n2), d13_2);
                        generic26.setTable(ReflectionUtil2.decodeWithKey("", (short) (KeyVault.getCachedValue() ^ 0x3d96)),
                                ReflectiveLauncher.decodeString("", (short) (KeyProviderB.nextConstant() ^ 0xffff9643),
                                        (short) (KeyProviderB.nextConstant() ^ 0xffffe289)));
                    }
                    KonyApplication.yg().log(1, context, StringDecoder.decodeWithKey("",
                            (short) (PcgRandom.getSeedValue() ^ 0xfffff903), (short) (PcgRandom.getSeedValue() ^ 0xffffaab8)));
                    return new Object[]{generic26};
                }
                // Passes the parameter array to CalendarSync.updateEvent and returns null. Its
                // level 0 line appends the whole array rather than one element.
                case 19: {
                    Object[] pset = (Object[]) args[0];
                    KonyLogger konyLogger = KonyApplication.yg();
                    String slocale1 = KeyTable.decodeKeyed("", (short) (KeyVault.getCachedValue() ^ 0x2d51));
                    String str = ReflectionUtil2.decodeString("", (short) (RandomSource.nextInt2() ^ 0x462));
                    konyLogger.log(1, str, slocale1);
                    KonyLogger konyLogger2 = KonyApplication.yg();
                    StringBuilder builder = new StringBuilder();
                    short seed = (short) (KeyProviderA.nextValue() ^ 0xffffebc6);
                    short seed2 = (short) (KeyProviderA.nextValue() ^ 0xffffd7d8);
                    int[] chars = new int[26];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        int extra = dec.extraOf(codePoint);
                        chars[n] = dec.mapChar((KeyTable.keys[n % KeyTable.keys.length] ^ seed + seed + n * seed2) + extra);
                        n++;
                    }
                    konyLogger2.log(0, str, builder.append(new String(chars, 0, n)).append(pset).toString());
                    CalendarSync.updateEvent(pset);
                    KonyLogger konyLogger3 = KonyApplication.yg();
                    short seed3 = (short) (KeyValueProvider.nextKeyValue() ^ 0x657d);
                    short seed4 = (short) (KeyValueProvider.nextKeyValue() ^ 0x69b1);
                    int[] chars2 = new int[36];
                    CodePointIterator it2 = new CodePointIterator("");
                    int n2 = 0;
                    while (it2.hasNext()) {
                        int codePoint = it2.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars2[n2] = dec.mapChar(dec.extraOf(codePoint)
                                - (KeyTable.keys[n2 % KeyTable.keys.length] ^ n2 * seed4 + seed3));
                        n2++;
                    }
                    konyLogger3.log(1, str, new String(chars2, 0, n2));
                    return null;
                }
                // Hands the parameter array to the SmsManager singleton's startSmsListener and
                // returns null. It pairs with the branch that clears listeners on the same
                // instance.
                case 20: {
                    Object[] pset = (Object[]) args[0];
                    KonyLogger konyLogger = KonyApplication.yg();
                    short seed = (short) (KeyProviderB.nextConstant() ^ 0xffffe900);
                    int[] chars = new int[29];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars[n] = dec.mapChar(dec.extraOf(codePoint) - (seed + seed + seed + n));
                        n++;
                    }
                    String slocale1 = new String(chars, 0, n);
                    String slocale2 = StringDecoder.decodeWithOffset("", (short) (SeedProvider.nextSeed() ^ 0x5aeb),
                            (short) (SeedProvider.nextSeed() ^ 0x7052));
                    konyLogger.log(1, slocale2, slocale1);
                    SmsManager.getInstance().startSmsListener(pset);
                    KonyApplication.yg().log(1, slocale2,
                            StringDecoder.decodeWithShift("", (short) (KeyProviderA.nextValue() ^ 0xffff8295)));
                    return null;
                }
                // Compares two optional string parameters through KonyMain.compareValues and
                // returns {0.0} on true or {-1.0} on false.
                case 21: {
                    Object[] pset = (Object[]) args[0];
                    // Built before the try, so the catch block can use the same context string for
                    // its log line.
                    String ssuccessAt0in21 = KeyTable.decodeByKey("", (short) (KeyProviderA.nextValue() ^ 0xffff87b4));
                    try {
                        KonyLogger konyLogger = KonyApplication.yg();
                        short seed = (short) (RandomSource.nextInt2() ^ 0x4e92);
                        short seed2 = (short) (RandomSource.nextInt2() ^ 0x48e7);
                        int[] chars = new int[25];
                        CodePointIterator it = new CodePointIterator("");
                        int n = 0;
                        while (it.hasNext()) {
                            int codePoint = it.nextCodePoint();
                            CharDecoder dec = CharDecoder.forCode(codePoint);
                            chars[n] = dec.mapChar(seed + n + dec.extraOf(codePoint) + seed2);
                            n++;
                        }
                        String message = new String(chars, 0, n);
                        konyLogger.log(1, ssuccessAt0in21, message);
                        // pset[1] is read with no length check, so pset needs two elements. With
                        // one, ArrayIndexOutOfBoundsException goes to the outer catch. Nil in
                        // either slot becomes null.
                        Double errorCodeTemp = KonyMain.compareValues(pset[0] != LuaNil.nil ? pset[0].toString() : null,
                                pset[1] != LuaNil.nil ? pset[1].toString() : null)
                                ? new Double(0.0) : new Double(-1.0);
                        KonyLogger konyLogger2 = KonyApplication.yg();
                        String doneMessage = KeyTable.decodeShort("", (short) (KeyValueProvider.nextKeyValue() ^ 0x2e51));
                        konyLogger2.log(1, ssuccessAt0in21, doneMessage);
                        return new Object[]{errorCodeTemp};
                    } catch (ActivityNotFoundException e3) {
                        KonyLogger konyLogger = KonyApplication.yg();
                        StringBuilder builder = new StringBuilder();
                        short seed = (short) (KeyProviderA.nextValue() ^ 0xffffb780);
                        int[] chars = new int[21];
                        CodePointIterator it = new CodePointIterator("");
                        int n = 0;
                        while (it.hasNext()) {
                            int codePoint = it.nextCodePoint();
                            CharDecoder dec = CharDecoder.forCode(codePoint);
                            chars[n] = dec.mapChar(dec.extraOf(codePoint) - (seed + seed + n));
                            n++;
                        }
                        konyLogger.log(0, ssuccessAt0in21,
                                builder.append(new String(chars, 0, n)).append(e3.getMessage()).toString());
                        StringBuilder builder2 = new StringBuilder();
                        short seed2 = (short) (PcgRandom.getSeedValue() ^ 0xffffbe44);
                        int[] chars2 = new int[59];
                        CodePointIterator it2 = new CodePointIterator("");
                        int n2 = 0;
                        while (it2.hasNext()) {
                            int codePoint = it2.nextCodePoint();
                            CharDecoder dec = CharDecoder.forCode(codePoint);
                            chars2[n2] = dec.mapChar(seed2 + seed2 + seed2 + n2 + dec.extraOf(codePoint));
                            n2++;
                        }
                        String errorMessage = builder2.append(new String(chars2, 0, n2)).append(e3.getMessage())
                                .toString();
                        throw new LuaError(errorMessage, 1109);
                    }
                }
                // Starts vibration either with a pattern from the parameters or with defaults. It
                // returns null in every case.
                case 22: {
                    Object[] pset = (Object[]) args[0];
                    KonyLogger konyLogger = KonyApplication.yg();
                    String slocale1 = StringCodec.decodeString("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffce2d));
                    String context = Reflector.decode("", (short) (KeyProviderB.nextConstant() ^ 0xffffe201),
                            (short) (KeyProviderB.nextConstant() ^ 0xffffecff));
                    konyLogger.log(1, context, slocale1);
                    // A null or empty pset calls the no-argument startVibration. A non-empty pset
                    // vibrates only if its first element is a LuaTable; any other first element
                    // starts nothing, yet the branch still logs its exit line.
                    if (pset != null && pset.length >= 1) {
                        if (pset[0] instanceof LuaTable) {
                            VibrationHelper.startVibration(pset);
                        }
                    } else {
                        VibrationHelper.startVibration();
                    }
                    KonyLogger konyLogger2 = KonyApplication.yg();
                    short seed = (short) (PcgRandom.getSeedValue() ^ 0xffffbb0a);
                    short seed2 = (short) (PcgRandom.getSeedValue() ^ 0xffffc8b9);
                    int[] chars = new int[32];
                    CodePointIterator it = new CodePointIterator("");
                    int n = 0;
                    while (it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharDecoder dec = CharDecoder.forCode(codePoint);
                        chars[n] = dec.mapChar(dec.extraOf(codePoint) - (seed + n) + seed2);
                        n++;
                    }
                    konyLogger2.log(1, context, new String(chars, 0, n));
                    return null;
                }
                // Reached by remainders with no case, including zero and negative ones. It returns
                // null rather than throwing.
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. The throw keyword only lets the compiler see
            // that the catch block ends here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Like the other returning wrappers, it wraps its array so dispatch sees the whole array as
     * args[0].
     */
    private Object[] launchPath(Object[] args) {
        return (Object[]) this.dispatch(169461, new Object[]{args}); // func: launchPath
    }

    /**
     * The void wrapper discards dispatch's result, which is null for parameter-consuming branches
     * of this kind.
     */
    private void cancelTask(Object[] args) {
        this.dispatch(71893, new Object[]{args}); // func: cancelTask
    }

    /**
     * Passes no arguments, so the reached branch sees an empty varargs array.
     */
    private void clearCache() {
        this.dispatch(41084); // func: clearCache
    }

    /**
     * Exposes dispatch with any selector, bypassing the name keys. Passing a single Object[]
     * spreads it into args, so invoke(s, arr) hands the branch arr itself, unlike the private
     * wrappers.
     */
    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }

    @Override
    public Object[] execute(String nmodule, Object[] inputs) {
        // nmodule and inputs become args[0] and args[1]. The cast expects an Object[] or null;
        // matched void operations and unknown names both give null.
        return (Object[]) this.dispatch(114313, nmodule, inputs); // func: execute
    }

    @Override
    public String getNameSpace() {
        // The cast expects the String produced by a no-argument branch. A null from dispatch
        // reaches the caller as a null namespace.
        return (String) this.dispatch(140628); // func: getNameSpace
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, leaves without
        // a throws clause. The RuntimeException return type exists only so callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
