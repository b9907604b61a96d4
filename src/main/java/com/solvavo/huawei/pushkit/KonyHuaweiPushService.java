/*
 * Handles push messages that Huawei Mobile Services delivers to the app and turns each one into
 * either a hand-off to app code or a posted system notification. onMessageReceived splits the
 * message data into parallel key and value arrays with splitKeysAndValues, then either dispatches
 * them through BroadcastSender (directly, or to a service that may be started first) or calls
 * showPushMessageNotification. That method reads its settings from string resources of one
 * package, picks title, text and icon from the payload or resources, attaches actions from
 * ActionDatabase and posts the result. Notification ids and PendingIntent request codes come from
 * two static counters bounded by a resource-configured maximum, so both counter methods depend on
 * getMaxPushCount. Class and member names for the many reflective calls are rebuilt at run time
 * from seeded keys just before each call.
 */
package com.solvavo.huawei.pushkit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.service.KonyLocalService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import melvoRix.ui.ColorParser;
import melvoRix.ui.PreferenceStore;
import melvoRix.ui.ColorValidator;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.NotificationChannelDescriptionHelper;
import melvoRix.ui.Reflector;
import melvoRix.ui.ReflectionHelper;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.KeyProvider;
import melvoRix.ui.ChannelBadgeHelper;
import melvoRix.ui.KeyVault;
import melvoRix.ui.SystemUtil;
import melvoRix.ui.ActionDatabase;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.RandomSource;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.ReflectionUtil;
import melvoRix.ui.KeyTable;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.ReflectUtil;
import melvoRix.ui.BroadcastSender;
import melvoRix.ui.NotificationLights;
import melvoRix.ui.NotificationSettingsManager;
import melvoRix.ui.KonyLogger;
import melvoRix.ui.ReflectiveLauncher;
import melvoRix.ui.ReflectionUtil2;
import melvoRix.ui.NotificationChannelHelper11;
import melvoRix.ui.FieldNameBuilder;
import melvoRix.ui.ViewRouter;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.KeyProviderB;
import melvoRix.ui.KeyProviderA;
import melvoRix.ui.NotificationChannelUtil3;

/**
 * Runs as an HmsMessageService subclass, so the push library calls onMessageReceived once per
 * incoming message, and every other method here is reached from that call. Checked exceptions from
 * reflection leave through sneakyThrow, so callers see the underlying exception itself rather than
 * a wrapper or a declared throws clause.
 */
public class KonyHuaweiPushService extends HmsMessageService {
    /**
     * Tag passed to the KonyLogger.log calls of this class; it is an instance field, so each
     * service instance has its own copy, while the two counters below are shared by all instances.
     */
    String logTag = "";
    /**
     * Last notification id handed out by nextPushCounter. Because it is static it survives across
     * service instances for as long as the process lives, and it starts again from 0 when the
     * process is recreated; each call moves it forward by one and wraps it back to 1.
     */
    private static  int pushCounter = 0;
    /**
     * Last PendingIntent request code given to a notification action; static like pushCounter, and
     * kept by nextActionCounter in a band above the current maximum push count.
     */
    private static int actionCounter = 0;
    /**
     * Values compared with the third field of an action record from ActionDatabase: an action
     * whose parsed value equals ACTION_VISIBLEON_WATCH_ONLY is added only to the wearable
     * extender, any other value also adds it to the phone notification.
     */
    public static final Integer ACTION_VISIBLEON_WATCH_ONLY = 0;
    public static final Integer ACTION_VISIBLEON_BOTH = 1;
    /**
     * Turns the message map into a two-element list: index 0 holds the keys and index 1 the values
     * at the same positions, so dataValues[i] belongs to dataKeys[i]. Every caller reads the
     * entries by those two indices and passes them on as a pair. For an empty map both entries are
     * null rather than empty arrays, so consumers must accept null arrays; a null map is not
     * guarded and fails with NullPointerException on keySet().
     */
    private final ArrayList<String[]> splitKeysAndValues(Map<String, String> data) {
        ArrayList<String[]> keysAndValues = new ArrayList(2);
        String[] dataKeys = null;
        String[] dataValues = null;
        Set<String> dataSet = data.keySet();
        // The null test guards the set itself; an empty set skips allocation and leaves both
        // arrays null.
        if (dataSet != null && !dataSet.isEmpty()) {
            Iterator<String> dataIterator = dataSet.iterator();
            if(dataIterator.hasNext()){
                // Both arrays are sized from the whole key set before null keys are filtered, so a
                // null key leaves the last slot of each array null. Example: keys a, null, b in
                // that iteration order give keys {a, b, null} and values {value of a, value of b,
                // null}.
                dataKeys = new String[dataSet.size()];
                dataValues = new String[dataSet.size()];
            }
            if (dataKeys != null && dataValues != null) {
                int i = 0;
                while (dataIterator.hasNext()) {
                    String key = dataIterator.next();
                    // A null key is skipped without advancing i, which keeps the real keys and
                    // their values packed at the front of the arrays.
                    if ( key != null ) {
                        dataKeys[i] = key;
                        dataValues[i] = data.get(key);
                        ++i;
                    }
                }
            }
        }
        // Both entries are added even when they are null, so get(0) and get(1) in the callers
        // never run out of bounds.
        keysAndValues.add(dataKeys);
        keysAndValues.add(dataValues);
        return keysAndValues;
    }
    /**
     * Returns how many notification ids the counters cycle through. It calls a method on the
     * context that yields a package string, fetches the context's Resources, and looks up a named
     * resource in that package. Without that resource the result is 1; with it, the resource text
     * is parsed as an int and capped at 50, so "80" gives 50 and "7" gives 7, while non-numeric
     * text keeps 1. Every call repeats all these lookups.
     */
    private final int getMaxPushCount(Context context) throws Throwable {
        // Reflective calls in this class share one shape: owner class and method name are rebuilt
        // as strings, Class.forName and getMethod resolve them with an explicit parameter-type
        // array (empty here), and the method is invoked on the given receiver. getMethod finds
        // only public methods, so a name that does not resolve raises ClassNotFoundException or
        // NoSuchMethodException, which propagate to the caller.
        Class<?> packageOwner = Class.forName(ReflectionUtil.decode("", (short) (PcgRandom.seed() ^ 0xffffa2e0),
                (short) (PcgRandom.seed() ^ 0xffffb7e7)));
        Class[] packageTypes = new Class[0];
        Object[] packageArgs = new Object[0];
        Method packageMethod = packageOwner.getMethod(KeyTable.decode("", (short) (KeyVault.seed() ^ 0x4ab3)), packageTypes);
        int configuredCount = 1;
        Object packageResult;
        try {
            // setAccessible(true) turns off Java access checks on the resolved Method before it is
            // invoked.
            packageMethod.setAccessible(true);
            packageResult = packageMethod.invoke(context, packageArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The cast assumes the invoked method returns a String; the value becomes the package
        // argument of the getIdentifier call below.
        String pkg = (String) packageResult;
        // The class name for the next call is rebuilt one code point at a time: each code point of
        // the source string goes through the CharDecoder chosen for it, and index-dependent
        // arithmetic with resourcesKey and resourcesStep shifts its value. The int array holds 23
        // code points, so a longer source would fail with ArrayIndexOutOfBoundsException. The
        // other loops of this shape in the class differ only in their arithmetic and array size.
        short resourcesKey = (short) (PcgRandom.seed() ^ 0xffffa3a5);
        short resourcesStep = (short) (PcgRandom.seed() ^ 0xffffb34a);
        int[] resourcesClassCodes = new int[23];
        CodePointIterator resourcesClassChars = new CodePointIterator("");
        int resourcesClassLength = 0;
        while (resourcesClassChars.hasNext()) {
            int codePoint = resourcesClassChars.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            resourcesClassCodes[resourcesClassLength] = decoder.fromValue((resourcesClassLength * resourcesStep ^ resourcesKey) + decoder.toValue(codePoint));
            resourcesClassLength++;
        }
        // new String(int[], offset, count) builds the name from code points, so only the first
        // resourcesClassLength entries are used and the unused tail of the array is ignored.
        Class<?> resourcesOwner = Class.forName(new String(resourcesClassCodes, 0, resourcesClassLength));
        Class[] resourcesTypes = new Class[0];
        Object[] resourcesArgs = new Object[0];
        Method resourcesMethod = resourcesOwner.getMethod(StringDecoder.decode("", (short) (KeyProvider.seed() ^ 0x2f6d)), resourcesTypes);
        Object resourcesResult;
        try {
            resourcesMethod.setAccessible(true);
            resourcesResult = resourcesMethod.invoke(context, resourcesArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // getIdentifier returns 0 when no resource with that name and type exists in pkg, which is
        // how the branch below tells an unconfigured maximum from a configured one.
        int arrayID = ((Resources) resourcesResult)
                .getIdentifier(KeyTable.decodeText("", (short) (RandomSource.seed() ^ 0x7648)),
                SystemUtil.decode("", (short) (PcgRandom.seed() ^ 0xffffafad), (short) (PcgRandom.seed() ^ 0xffffc7cc)), pkg);
        if (0 != arrayID) {
            short stringClassKey = (short) (KeyProviderA.seed() ^ 0xffffac4e);
            int[] stringClassCodes = new int[23];
            CodePointIterator stringClassChars = new CodePointIterator("");
            int stringClassLength = 0;
            while (stringClassChars.hasNext()) {
                int codePoint = stringClassChars.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                stringClassCodes[stringClassLength] = decoder.fromValue(stringClassKey + stringClassLength + decoder.toValue(codePoint));
                stringClassLength++;
            }
            Class<?> stringOwner = Class.forName(new String(stringClassCodes, 0, stringClassLength));
            // The string lookup takes the resource id as its one int parameter, so the type array
            // {int.class} and the argument array holding the boxed arrayID must line up for
            // getMethod and invoke to match.
            Class[] stringTypes = {int.class};
            Object[] stringArgs = {arrayID};
            short stringMethodKey = (short) (SeedProvider.seed() ^ 0x44cb);
            int[] stringMethodCodes = new int[9];
            CodePointIterator stringMethodChars = new CodePointIterator("");
            int stringMethodLength = 0;
            while (stringMethodChars.hasNext()) {
                int codePoint = stringMethodChars.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                stringMethodCodes[stringMethodLength] = decoder.fromValue(decoder.toValue(codePoint) - (stringMethodKey + stringMethodKey + stringMethodLength));
                stringMethodLength++;
            }
            Method stringMethod = stringOwner.getMethod(new String(stringMethodCodes, 0, stringMethodLength), stringTypes);
            Object stringResult;
            try {
                stringMethod.setAccessible(true);
                stringResult = stringMethod.invoke(context, stringArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String maxPushCount = (String) stringResult;
            try {
                // Only an upper bound is enforced: a parsed value of 0 or below is returned
                // unchanged.
                configuredCount = Integer.parseInt(maxPushCount);
                if (configuredCount > 50) {
                    configuredCount = 50;
                }
            } catch (Exception nfe) {
                //Do nothing
            }
        }
        return configuredCount;
    }
    /**
     * Advances the shared notification id and wraps it to 1 once it passes the current maximum.
     * Example with maximum 3: successive calls return 1, 2, 3, 1, 2. With the default maximum of 1
     * every call returns 1, so each new notification reuses id 1 and replaces the one shown before
     * it when it is posted.
     */
    private final int nextPushCounter(Context context) throws Throwable {
        this.pushCounter++;
        if(this.pushCounter > getMaxPushCount(context)){
            this.pushCounter = 1;
        }
        return this.pushCounter;
    }
    // Action request codes use the range above the push counters so they never collide
    private final int nextActionCounter(Context context) throws Throwable {
        // The action band runs from max+1 to 3*max+1. Example with max 5: the first call finds
        // actionCounter at 0, not above 5, and sets it to 6; later calls return 7, 8, up to 16,
        // and the call after 16 computes 17, which exceeds 16 and resets it to 6. The maximum is
        // read three times per call, so each call costs three rounds of reflective resource
        // lookups.
        int actionStart = getMaxPushCount(context) + 1;
        int actionEnd = (getMaxPushCount(context) * 3) + 1;

        // A counter at or below the maximum, including the initial 0 and any value left from a
        // larger earlier maximum that is now in the push range, jumps to actionStart instead of
        // being incremented.
        if(this.actionCounter > getMaxPushCount(context)){
            this.actionCounter += 1;
        }
        else{
            this.actionCounter = actionStart;
        }
        // The end bound is inclusive: 3*max+1 itself is returned, and only the increment after it
        // triggers the reset.
        if(this.actionCounter > actionEnd){
            this.actionCounter = actionStart;
        }
        return this.actionCounter;
    }
    /**
     * Builds the PendingIntent fired when the notification body is tapped. The payload arrays from
     * splitKeysAndValues go into a Bundle under two keys, the Bundle goes into the Intent as one
     * extra, and the Intent is made explicit by targeting KonyMain.getLauncherActivityName() in
     * the package string returned by a reflective call on context. pushCounter is stored as an
     * extra and is also the PendingIntent request code. Any failure, checked or not, leaves
     * through sneakyThrow.
     */
    protected final PendingIntent createNotificationPendingIntent(Context context, Map<String, String> data, int pushCounter) {
        try {
            ArrayList<String[]> keysAndValues = splitKeysAndValues(data);
            String[] dataKeys = keysAndValues.get(0);
            String[] dataValues = keysAndValues.get(1);
            Bundle payload = new Bundle();
            // The first Bundle key is rebuilt into a 13-slot array; null arrays from an empty
            // payload are stored as they are.
            short keysKey = (short) (KeyProvider.seed() ^ 0x6e9e);
            int[] keysCodes = new int[13];
            CodePointIterator keysChars = new CodePointIterator("");
            int keysLength = 0;
            while (keysChars.hasNext()) {
                int codePoint = keysChars.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                keysCodes[keysLength] = decoder.fromValue(keysKey + keysKey + keysKey + keysLength + decoder.toValue(codePoint));
                keysLength++;
            }
            payload.putStringArray(new String(keysCodes, 0, keysLength), dataKeys);
            payload.putStringArray(ReflectUtil.decode("", (short) (MersenneTwisterRandom.seed() ^ 0xfffff84e)), dataValues);
            // The Intent starts without a component; setClassName and setPackage below give it a
            // target before it is wrapped.
            Intent resultIntent = new Intent();
            resultIntent.putExtra(Reflector.decode("", (short) (MersenneTwisterRandom.seed() ^ 0xffff8425),
                    (short) (MersenneTwisterRandom.seed() ^ 0xffffbdf5)), payload);
            Class<?> packageOwner = Class.forName(FieldNameBuilder.decode("",
                    (short) (KeyVault.seed() ^ 0xe13), (short) (KeyVault.seed() ^ 0x366b)));
            Class[] packageTypes = new Class[0];
            Object[] packageArgs = new Object[0];
            short packageMethodKey = (short) (KeyProviderA.seed() ^ 0xffffb4f9);
            int[] packageMethodCodes = new int[14];
            CodePointIterator packageMethodChars = new CodePointIterator("");
            int packageMethodLength = 0;
            while (packageMethodChars.hasNext()) {
                int codePoint = packageMethodChars.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                packageMethodCodes[packageMethodLength] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.KEYS[packageMethodLength % KeyTable.KEYS.length] ^ packageMethodKey + packageMethodLength));
                packageMethodLength++;
            }
            Method packageMethod = packageOwner.getMethod(new String(packageMethodCodes, 0, packageMethodLength), packageTypes);
            Object packageResult;
            try {
                packageMethod.setAccessible(true);
                packageResult = packageMethod.invoke(context, packageArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String pkg = (String) packageResult;
            // setClassName with a package and a class name makes the Intent explicit, so only the
            // activity named by KonyMain in that package receives it, whatever other activities
            // declare in their intent filters.
            resultIntent.setClassName(pkg, KonyMain.getLauncherActivityName());
            resultIntent.putExtra(ReflectiveLauncher.decode("", (short) (KeyVault.seed() ^ 0x758e),
                    (short) (KeyVault.seed() ^ 0x5229)), pushCounter);
            resultIntent.setPackage(pkg);
            // The request code is part of a PendingIntent's identity: an Intent with the same
            // target and the same code resolves to the existing PendingIntent, and
            // FLAG_UPDATE_CURRENT then replaces its extras with the newest payload. Since the code
            // is the notification id, a notification reposted under a recycled id carries the new
            // payload, while distinct ids keep distinct intents. FLAG_IMMUTABLE stops whoever
            // sends the PendingIntent from filling in or altering its extras.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, pushCounter, resultIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
            return resultPendingIntent;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    /**
     * Builds the PendingIntent for one notification action button. It carries the same payload
     * Bundle as the content intent, plus the action id and the notification id (requestCode) as
     * extras, and targets the same launcher activity. Unlike createNotificationPendingIntent, the
     * request code given to PendingIntent.getActivity comes from nextActionCounter rather than
     * from the requestCode argument, so each call advances the shared action counter.
     */
    protected final PendingIntent createNotificationPendingIntentForAction(Context context, Map<String, String> data, String actionId, int requestCode) {
        try {
            ArrayList<String[]> keysAndValues = splitKeysAndValues(data);
            String[] dataKeys = keysAndValues.get(0);
            String[] dataValues = keysAndValues.get(1);
            Bundle payload = new Bundle();
            payload.putStringArray(StringDecoder.decodeWithOffset("", (short) (MersenneTwisterRandom.seed() ^ 0xffffd7f0),
                    (short) (MersenneTwisterRandom.seed() ^ 0xffff92df)), dataKeys);
            payload.putStringArray(KeyTable.decodeLabel("", (short) (KeyVault.seed() ^ 0x213)), dataValues);
            Intent resultIntent = new Intent();
            short payloadKey = (short) (KeyProvider.seed() ^ 0x3522);
            int[] payloadCodes = new int[21];
            CodePointIterator payloadChars = new CodePointIterator("");
            int payloadLength = 0;
            while (payloadChars.hasNext()) {
                int codePoint = payloadChars.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                payloadCodes[payloadLength] = decoder.fromValue((payloadKey ^ payloadLength) + decoder.toValue(codePoint));
                payloadLength++;
            }
            // Here the Bundle's extra name is rebuilt locally by a loop, while the content intent
            // gets its name from a Reflector call; the receiving activity reads the payload under
            // whichever name the path produced.
            resultIntent.putExtra(new String(payloadCodes, 0, payloadLength), payload);
            short packageClassKey = (short) (KeyProviderA.seed() ^ 0xffff9f70);
            short packageClassStep = (short) (KeyProviderA.seed() ^ 0xffffc70b);
            int[] packageClassCodes = new int[23];
            CodePointIterator packageClassChars = new CodePointIterator("");
            int packageClassLength = 0;
            while (packageClassChars.hasNext()) {
                int codePoint = packageClassChars.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int value = decoder.toValue(codePoint);
                packageClassCodes[packageClassLength] = decoder.fromValue((KeyTable.KEYS[packageClassLength % KeyTable.KEYS.length] ^ packageClassKey + packageClassKey + packageClassLength * packageClassStep) + value);
                packageClassLength++;
            }
            Class<?> packageOwner = Class.forName(new String(packageClassCodes, 0, packageClassLength));
            Class[] packageTypes = new Class[0];
            Object[] packageArgs = new Object[0];
            short packageMethodKey = (short) (KeyProvider.seed() ^ 0x7c74);
            short packageMethodStep = (short) (KeyProvider.seed() ^ 0x3f22);
            int[] packageMethodCodes = new int[14];
            CodePointIterator packageMethodChars = new CodePointIterator("");
            int packageMethodLength = 0;
            while (packageMethodChars.hasNext()) {
                int codePoint = packageMethodChars.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                packageMethodCodes[packageMethodLength] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.KEYS[packageMethodLength % KeyTable.KEYS.length] ^ packageMethodLength * packageMethodStep + packageMethodKey));
                packageMethodLength++;
            }
            Method packageMethod = packageOwner.getMethod(new String(packageMethodCodes, 0, packageMethodLength), packageTypes);
            Object packageResult;
            try {
                packageMethod.setAccessible(true);
                packageResult = packageMethod.invoke(context, packageArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String pkg = (String) packageResult;
            // Same target activity as the content intent, so a tap on the body and a tap on a
            // button reach the same activity and differ only in their extras.
            resultIntent.setClassName(pkg, KonyMain.getLauncherActivityName());
            short actionKey = (short) (RandomSource.seed() ^ 0x7b79);
            int[] actionCodes = new int[8];
            CodePointIterator actionChars = new CodePointIterator("");
            int actionLength = 0;
            while (actionChars.hasNext()) {
                int codePoint = actionChars.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                actionCodes[actionLength] = decoder.fromValue(decoder.toValue(codePoint) - (actionKey + actionKey + actionKey + actionLength));
                actionLength++;
            }
            // actionId is the key the action was fetched by from ActionDatabase, stored so the
            // receiver can tell which button was pressed.
            resultIntent.putExtra(new String(actionCodes, 0, actionLength), actionId);
            // A fresh action code is taken for every action, so two buttons on one notification
            // get different codes and do not overwrite each other's extras under
            // FLAG_UPDATE_CURRENT.
            int requestCodeAction = nextActionCounter(context);
            // The notification id is stored only as an extra; it plays no part in the
            // PendingIntent's identity.
            resultIntent.putExtra(StringDecoder.decodeWithStep("", (short) (RandomSource.seed() ^ 0xc4c), (short) (RandomSource.seed() ^ 0x346b)), requestCode);
            resultIntent.setPackage(pkg);
            // Action codes cycle within the band nextActionCounter keeps, so after enough actions
            // a code is reused and the older PendingIntent holding it takes on the newer action's
            // extras.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, requestCodeAction, resultIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
            return resultPendingIntent;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Entry point for each push message. After the base class handling and a log line, the payload
     * is routed one of three ways: straight to BroadcastSender.dispatch when
     * BroadcastSender.getMode() is 1; to BroadcastSender.dispatchToService when the payload holds
     * a particular key with a particular value; otherwise to showPushMessageNotification. Only the
     * last route can post a notification. Any exception, checked ones from reflection included, is
     * rethrown unchecked and leaves this method.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // The base implementation runs before any of the routing below.
            super.onMessageReceived(remoteMessage);
            KonyLogger logger = KonyApplication.getLogger();
            String tag = this.logTag;
            short logKey = (short) (MersenneTwisterRandom.seed() ^ 0xffffbefc);
            int[] logCodes = new int[48];
            CodePointIterator logChars = new CodePointIterator("");
            int logLength = 0;
            while (logChars.hasNext()) {
                int codePoint = logChars.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int value = decoder.toValue(codePoint);
                logCodes[logLength] = decoder.fromValue((KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logKey + logKey + logLength) + value);
                logLength++;
            }
            // The log text is rebuilt into a 48-slot array with KeyTable.KEYS cycled by index, so
            // entries past the table's length reuse its values from the start.
            logger.log(0, tag, new String(logCodes, 0, logLength));

            // These arrays are what both dispatch routes receive; the key check and the
            // notification route read getDataOfMap() again instead.
            ArrayList<String[]> keysAndValues = splitKeysAndValues(remoteMessage.getDataOfMap());
            // In this mode the payload goes to BroadcastSender.dispatch with a null third argument
            // and nothing else runs: no app-mode update, no service start, no notification.
            if(BroadcastSender.getMode() == 1) {
                BroadcastSender.dispatch(keysAndValues.get(0), keysAndValues.get(1), null);
            } else {
                // KonyMain.appModeActive is recomputed on every message outside the mode-1 route,
                // true only when KonyMain.appMode is 1.
                if(KonyMain.appMode == 1) {
                    KonyMain.appModeActive = true;
                } else {
                    KonyMain.appModeActive = false;
                }

                // The routing key is rebuilt for every message; the service route is taken only
                // when that key is present and its value equals the rebuilt reference string under
                // Objects.equals, which is case-sensitive.
                Set<String> keysInMessage = remoteMessage.getDataOfMap().keySet();
                short dispatchKeyKey = (short) (KeyProvider.seed() ^ 0x6e92);
                int[] dispatchKeyCodes = new int[17];
                CodePointIterator dispatchKeyChars = new CodePointIterator("");
                int dispatchKeyLength = 0;
                while (dispatchKeyChars.hasNext()) {
                    int codePoint = dispatchKeyChars.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    dispatchKeyCodes[dispatchKeyLength] = decoder.fromValue(decoder.toValue(codePoint) - (dispatchKeyKey + dispatchKeyLength));
                    dispatchKeyLength++;
                }
                String dispatchKey = new String(dispatchKeyCodes, 0, dispatchKeyLength);
                if (keysInMessage.contains(dispatchKey)) {
                    Object dispatchValue = remoteMessage.getDataOfMap().get(dispatchKey);
                    short localKey = (short) (KeyProviderB.seed() ^ 0xffffcff8);
                    short localOffset = (short) (KeyProviderB.seed() ^ 0xffffbe04);
                    int[] localCodes = new int[1];
                    CodePointIterator localChars = new CodePointIterator("");
                    int localLength = 0;
                    while (localChars.hasNext()) {
                        int codePoint = localChars.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        localCodes[localLength] = decoder.fromValue(localKey + localLength + decoder.toValue(codePoint) + localOffset);
                        localLength++;
                    }
                    // A present key with any other value falls through to the notification route
                    // below.
                    if (Objects.equals(dispatchValue, new String(localCodes, 0, localLength))) {
                        // The local service is started at most once per process:
                        // KonyMain.localServiceStarted is set only after the start call returns,
                        // and the start is attempted only when KonyMain.vy or KonyMain.zy is below
                        // 26. When the condition is false the payload is still dispatched to the
                        // service.
                        if (!KonyMain.localServiceStarted && ((KonyMain.vy < 26 || KonyMain.zy < 26))) {
                            Class<?> activityOwner = Class.forName(KeyTable.decodeValue("",
                                    (short) (KeyProviderB.seed() ^ 0xffffd0ce)));
                            Class[] activityTypes = new Class[0];
                            Object[] activityArgs = new Object[0];
                            short activityMethodKey = (short) (PcgRandom.seed() ^ 0xffffecec);
                            int[] activityMethodCodes = new int[21];
                            CodePointIterator activityMethodChars = new CodePointIterator("");
                            int activityMethodLength = 0;
                            while (activityMethodChars.hasNext()) {
                                int codePoint = activityMethodChars.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                activityMethodCodes[activityMethodLength] = decoder.fromValue(decoder.toValue(codePoint) - (activityMethodKey + activityMethodKey + activityMethodLength));
                                activityMethodLength++;
                            }
                            Method activityMethod = activityOwner.getMethod(new String(activityMethodCodes, 0, activityMethodLength), activityTypes);
                            Object activityResult;
                            try {
                                activityMethod.setAccessible(true);
                                // Two separate no-argument reflective calls on this service
                                // produce Context objects: the first is used to build the Intent,
                                // the second (kmc) is the receiver of the start call.
                                activityResult = activityMethod.invoke(this, activityArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            Context activity = (Context) activityResult;
                            // An explicit Intent naming KonyLocalService; it carries no extras.
                            Intent intent = new Intent(activity, KonyLocalService.class);
                            Class<?> kmcOwner = Class.forName(ReflectUtil.decodeName("",
                                    (short) (KeyVault.seed() ^ 0x7c02)));
                            Class[] kmcTypes = new Class[0];
                            Object[] kmcArgs = new Object[0];
                            Method kmcMethod = kmcOwner.getMethod(ReflectUtil.decode("",
                                    (short) (RandomSource.seed() ^ 0x607)), kmcTypes);
                            Object kmcResult;
                            try {
                                kmcMethod.setAccessible(true);
                                kmcResult = kmcMethod.invoke(this, kmcArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            Context kmc = (Context) kmcResult;
                            short startClassKey = (short) (RandomSource.seed() ^ 0x5b0a);
                            short startClassOffset = (short) (RandomSource.seed() ^ 0x48c7);
                            int[] startClassCodes = new int[23];
                            CodePointIterator startClassChars = new CodePointIterator("");
                            int startClassLength = 0;
                            while (startClassChars.hasNext()) {
                                int codePoint = startClassChars.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                startClassCodes[startClassLength] = decoder.fromValue(decoder.toValue(codePoint) - (startClassKey + startClassLength) - startClassOffset);
                                startClassLength++;
                            }
                            Class<?> startOwner = Class.forName(new String(startClassCodes, 0, startClassLength));
                            // The start method's parameter type is itself resolved with
                            // Class.forName, so startTypes must match the declared parameter
                            // exactly for getMethod to find it; the Intent built above is the
                            // single argument.
                            Class[] startTypes = {Class.forName(FieldNameBuilder.decode("",
                                    (short) (RandomSource.seed() ^ 0x4b4d), (short) (RandomSource.seed() ^ 0x3d4a)))};
                            Object[] startArgs = {intent};
                            short startMethodKey = (short) (KeyProviderB.seed() ^ 0xffff8814);
                            int[] startMethodCodes = new int[12];
                            CodePointIterator startMethodChars = new CodePointIterator("");
                            int startMethodLength = 0;
                            while (startMethodChars.hasNext()) {
                                int codePoint = startMethodChars.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                startMethodCodes[startMethodLength] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.KEYS[startMethodLength % KeyTable.KEYS.length] ^ startMethodKey + startMethodLength));
                                startMethodLength++;
                            }
                            Method startMethod = startOwner.getMethod(new String(startMethodCodes, 0, startMethodLength), startTypes);
                            try {
                                startMethod.setAccessible(true);
                                startMethod.invoke(kmc, startArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            // If the start call throws, the flag stays false, the exception leaves
                            // onMessageReceived through sneakyThrow, and dispatchToService is not
                            // reached for that message; the next matching message tries the start
                            // again.
                            KonyMain.localServiceStarted = true;
                        }
                        // The return skips the notification route, so messages matching the key
                        // and value are never posted as notifications here.
                        BroadcastSender.dispatchToService(keysAndValues.get(0), keysAndValues.get(1), null);
                        return;
                    }
                }
                // Default route: a Context comes from a reflective no-argument call on this
                // service and is passed, with the raw message map rather than the split arrays, to
                // showPushMessageNotification.
                short contextClassKey = (short) (KeyVault.seed() ^ 0x283e);
                short contextClassStep = (short) (KeyVault.seed() ^ 0x7c);
                int[] contextClassCodes = new int[23];
                CodePointIterator contextClassChars = new CodePointIterator("");
                int contextClassLength = 0;
                while (contextClassChars.hasNext()) {
                    int codePoint = contextClassChars.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    contextClassCodes[contextClassLength] = decoder.fromValue(decoder.toValue(codePoint) - (contextClassLength * contextClassStep ^ contextClassKey));
                    contextClassLength++;
                }
                Class<?> contextOwner = Class.forName(new String(contextClassCodes, 0, contextClassLength));
                Class[] contextTypes = new Class[0];
                Object[] contextArgs = new Object[0];
                Method contextMethod = contextOwner.getMethod(StringDecoder.decodeWithOffset("",
                        (short) (MersenneTwisterRandom.seed() ^ 0xffffcd4b), (short) (MersenneTwisterRandom.seed() ^ 0xffffba0a)), contextTypes);
                Object contextResult;
                try {
                    contextMethod.setAccessible(true);
                    contextResult = contextMethod.invoke(this, contextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                showPushMessageNotification((Context) contextResult, remoteMessage.getDataOfMap());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds and posts a notification from the payload, driven by string resources of one package.
     * A master setting is compared with a reference value, and unless they match ignoring case
     * nothing is posted. Otherwise it resolves the small icon, title, text, sound, vibration,
     * lights, an extra default bit, priority, visibility and color, takes an id from
     * nextPushCounter, builds the content intent and any actions, creates a channel when
     * KonyMain.zy is at least 26, and calls notify. Each setting is read by resolving a resource
     * id by name, then its string, through reflection.
     */
    public void showPushMessageNotification(Context context, Map<String, String> data) {
        try {
            Class<?> packageOwner = Class.forName(KeyTable.decodeLabel("",
                    (short) (KeyProviderB.seed() ^ 0xffffd139)));
            Class[] packageTypes = new Class[0];
            Object[] packageArgs = new Object[0];
            Method packageMethod = packageOwner.getMethod(ReflectionUtil2.decode("", (short) (KeyProviderA.seed() ^ 0xffffaa02)), packageTypes);
            Object packageResult;
            try {
                packageMethod.setAccessible(true);
                packageResult = packageMethod.invoke(context, packageArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // This package string is the package argument of every settings getIdentifier call
            // below, so all settings are looked up in one package.
            String pkg = (String) packageResult;
            short resourcesClassKey = (short) (SeedProvider.seed() ^ 0xac4);
            short resourcesClassStep = (short) (SeedProvider.seed() ^ 0x1b0e);
            int[] resourcesClassCodes = new int[23];
            CodePointIterator resourcesClassChars = new CodePointIterator("");
            int resourcesClassLength = 0;
            while (resourcesClassChars.hasNext()) {
                int codePoint = resourcesClassChars.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int value = decoder.toValue(codePoint);
                resourcesClassCodes[resourcesClassLength] = decoder.fromValue((KeyTable.KEYS[resourcesClassLength % KeyTable.KEYS.length] ^ resourcesClassKey + resourcesClassKey + resourcesClassLength * resourcesClassStep) + value);
                resourcesClassLength++;
            }
            Class<?> resourcesOwner = Class.forName(new String(resourcesClassCodes, 0, resourcesClassLength));
            Class[] resourcesTypes = new Class[0];
            Object[] resourcesArgs = new Object[0];
            short resourcesMethodKey = (short) (RandomSource.seed() ^ 0x2fc6);
            short resourcesMethodStep = (short) (RandomSource.seed() ^ 0x7ecd);
            int[] resourcesMethodCodes = new int[12];
            CodePointIterator resourcesMethodChars = new CodePointIterator("");
            int resourcesMethodLength = 0;
            while (resourcesMethodChars.hasNext()) {
                int codePoint = resourcesMethodChars.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                resourcesMethodCodes[resourcesMethodLength] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.KEYS[resourcesMethodLength % KeyTable.KEYS.length] ^ resourcesMethodLength * resourcesMethodStep + resourcesMethodKey));
                resourcesMethodLength++;
            }
            Method resourcesMethod = resourcesOwner.getMethod(new String(resourcesMethodCodes, 0, resourcesMethodLength), resourcesTypes);
            Object resourcesResult;
            try {
                resourcesMethod.setAccessible(true);
                resourcesResult = resourcesMethod.invoke(context, resourcesArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Resources plugingetResource = (Resources) resourcesResult;
            short enabledNameKey = (short) (KeyVault.seed() ^ 0x3950);
            int[] enabledNameCodes = new int[15];
            CodePointIterator enabledNameChars = new CodePointIterator("");
            int enabledNameLength = 0;
            while (enabledNameChars.hasNext()) {
                int codePoint = enabledNameChars.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                enabledNameCodes[enabledNameLength] = decoder.fromValue(decoder.toValue(codePoint) - (enabledNameKey + enabledNameKey + enabledNameKey + enabledNameLength));
                enabledNameLength++;
            }
            String enabledName = new String(enabledNameCodes, 0, enabledNameLength);
            short resourceTypeKey = (short) (KeyProviderA.seed() ^ 0xffff957c);
            short resourceTypeStep = (short) (KeyProviderA.seed() ^ 0xffffb61f);
            int[] resourceTypeCodes = new int[6];
            CodePointIterator resourceTypeChars = new CodePointIterator("");
            int resourceTypeLength = 0;
            while (resourceTypeChars.hasNext()) {
                int codePoint = resourceTypeChars.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                resourceTypeCodes[resourceTypeLength] = decoder.fromValue((resourceTypeLength * resourceTypeStep ^ resourceTypeKey) + decoder.toValue(codePoint));
                resourceTypeLength++;
            }
            // resourceType is the resource type passed to every settings lookup in this method;
            // icon lookups use a separate type, iconType.
            String resourceType = new String(resourceTypeCodes, 0, resourceTypeLength);
            int enabledID = plugingetResource.getIdentifier(enabledName, resourceType, pkg);
            short enabledClassKey = (short) (RandomSource.seed() ^ 0x19a1);
            int[] enabledClassCodes = new int[23];
            CodePointIterator enabledClassChars = new CodePointIterator("");
            int enabledClassLength = 0;
            while (enabledClassChars.hasNext()) {
                int codePoint = enabledClassChars.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int value = decoder.toValue(codePoint);
                enabledClassCodes[enabledClassLength] = decoder.fromValue((KeyTable.KEYS[enabledClassLength % KeyTable.KEYS.length] ^ enabledClassKey + enabledClassKey + enabledClassLength) + value);
                enabledClassLength++;
            }
            Class<?> enabledOwner = Class.forName(new String(enabledClassCodes, 0, enabledClassLength));
            Class[] enabledTypes = {int.class};
            Object[] enabledArgs = {enabledID};
            Method enabledMethod = enabledOwner.getMethod(KeyTable.decodeText("", (short) (KeyProviderA.seed() ^ 0xffffe66b)), enabledTypes);
            Object enabledResult;
            try {
                enabledMethod.setAccessible(true);
                enabledResult = enabledMethod.invoke(context, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // This string and enabledValue below form the switch used throughout: each on/off
            // setting in this method counts as on only when it equals enabledValue ignoring case,
            // and a null setting counts as off. A null master setting ends the method without
            // posting anything.
            String notificationsEnabled = (String) enabledResult;
            if (notificationsEnabled != null) {
                short enabledValueKey = (short) (PcgRandom.seed() ^ 0xffff947c);
                short enabledValueOffset = (short) (PcgRandom.seed() ^ 0xffffd7ae);
                int[] enabledValueCodes = new int[4];
                CodePointIterator enabledValueChars = new CodePointIterator("");
                int enabledValueLength = 0;
                while (enabledValueChars.hasNext()) {
                    int codePoint = enabledValueChars.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    enabledValueCodes[enabledValueLength] = decoder.fromValue(enabledValueKey + enabledValueLength + decoder.toValue(codePoint) + enabledValueOffset);
                    enabledValueLength++;
                }
                String enabledValue = new String(enabledValueCodes, 0, enabledValueLength);
                // Everything that follows, including the counter advance, happens only in this
                // branch, so a disabled master setting also leaves pushCounter unchanged.
                if (notificationsEnabled.equalsIgnoreCase(enabledValue)) {
                    // icon name configured in resources
                    Class<?> iconResourcesOwner = Class.forName(KeyTable.decodeValue("", (short) (KeyVault.seed() ^ 0x16e0)));
                    Class[] iconResourcesTypes = new Class[0];
                    Object[] iconResourcesArgs = new Object[0];
                    Method iconResourcesMethod = iconResourcesOwner.getMethod(KeyTable.decodeKey("", (short) (RandomSource.seed() ^ 0x4335)),
                            iconResourcesTypes);
                    Object iconResourcesResult;
                    try {
                        iconResourcesMethod.setAccessible(true);
                        iconResourcesResult = iconResourcesMethod.invoke(context, iconResourcesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int iconNameID = ((Resources) iconResourcesResult)
                            .getIdentifier(ReflectUtil.decodeName("", (short) (KeyProvider.seed() ^ 0x5812)), resourceType, pkg);
                    String iconName;
                    // An icon resource id of 0 leaves iconName null, which selects the default
                    // icon below.
                    if (iconNameID != 0) {
                        short iconClassKey = (short) (KeyProviderA.seed() ^ 0xffffecf7);
                        int[] iconClassCodes = new int[23];
                        CodePointIterator iconClassChars = new CodePointIterator("");
                        int iconClassLength = 0;
                        while (iconClassChars.hasNext()) {
                            int codePoint = iconClassChars.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            iconClassCodes[iconClassLength] = decoder.fromValue(decoder.toValue(codePoint) - (iconClassKey ^ iconClassLength));
                            iconClassLength++;
                        }
                        Class<?> iconStringOwner = Class.forName(new String(iconClassCodes, 0, iconClassLength));
                        Class[] iconStringTypes = {int.class};
                        Object[] iconStringArgs = {iconNameID};
                        Method iconStringMethod = iconStringOwner.getMethod(Reflector.decode("", (short) (SeedProvider.seed() ^ 0x575b),
                                (short) (SeedProvider.seed() ^ 0x3499)), iconStringTypes);
                        Object iconStringResult;
                        try {
                            iconStringMethod.setAccessible(true);
                            iconStringResult = iconStringMethod.invoke(context, iconStringArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        iconName = (String) iconStringResult;
                    } else {
                        iconName = null;
                    }
                    // useDefaultIcon starts true, so a missing icon name selects the default; a
                    // configured name keeps the default selected only when it equals the rebuilt
                    // reference name under Objects.equals.
                    boolean useDefaultIcon = true;
                    if (iconName != null) {
                        short defaultIconKey = (short) (KeyProviderB.seed() ^ 0xffff9d32);
                        short defaultIconOffset = (short) (KeyProviderB.seed() ^ 0xffff9cbf);
                        int[] defaultIconCodes = new int[4];
                        CodePointIterator defaultIconChars = new CodePointIterator("");
                        int defaultIconLength = 0;
                        while (defaultIconChars.hasNext()) {
                            int codePoint = defaultIconChars.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            defaultIconCodes[defaultIconLength] = decoder.fromValue(decoder.toValue(codePoint) - (defaultIconKey + defaultIconLength) + defaultIconOffset);
                            defaultIconLength++;
                        }
                        useDefaultIcon = Objects.equals(iconName, new String(defaultIconCodes, 0, defaultIconLength));
                    }
                    // The default icon name is read from another resource, and whatever string
                    // that lookup returns replaces iconName.
                    if (useDefaultIcon) {
                        Class<?> defaultResourcesOwner = Class.forName(ReflectionUtil2.decodeName("",
                                (short) (RandomSource.seed() ^ 0x35f1)));
                        Class[] defaultResourcesTypes = new Class[0];
                        Object[] defaultResourcesArgs = new Object[0];
                        Method defaultResourcesMethod = defaultResourcesOwner.getMethod(ReflectiveLauncher.decode("",
                                (short) (MersenneTwisterRandom.seed() ^ 0xffffe9ff), (short) (MersenneTwisterRandom.seed() ^ 0xffff8205)), defaultResourcesTypes);
                        Object defaultResourcesResult;
                        try {
                            defaultResourcesMethod.setAccessible(true);
                            defaultResourcesResult = defaultResourcesMethod.invoke(context, defaultResourcesArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        Resources defaultResources = (Resources) defaultResourcesResult;
                        short defaultNameKey = (short) (KeyProviderA.seed() ^ 0xffffd1c8);
                        short defaultNameOffset = (short) (KeyProviderA.seed() ^ 0xffffc0be);
                        int[] defaultNameCodes = new int[24];
                        CodePointIterator defaultNameChars = new CodePointIterator("");
                        int defaultNameLength = 0;
                        while (defaultNameChars.hasNext()) {
                            int codePoint = defaultNameChars.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            defaultNameCodes[defaultNameLength] = decoder.fromValue(defaultNameKey + defaultNameLength + decoder.toValue(codePoint) - defaultNameOffset);
                            defaultNameLength++;
                        }
                        int defaultNameID = defaultResources.getIdentifier(new String(defaultNameCodes, 0, defaultNameLength), resourceType, pkg);
                        Class<?> defaultStringOwner = Class.forName(KeyTable.decodeLabel("",
                                (short) (KeyProviderB.seed() ^ 0xffffe216)));
                        Class[] defaultStringTypes = {int.class};
                        Object[] defaultStringArgs = {defaultNameID};
                        Method defaultStringMethod = defaultStringOwner.getMethod(ReflectionUtil2.decode("",
                                (short) (KeyProviderA.seed() ^ 0xffffb887)), defaultStringTypes);
                        Object defaultStringResult;
                        try {
                            defaultStringMethod.setAccessible(true);
                            defaultStringResult = defaultStringMethod.invoke(context, defaultStringArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        iconName = (String) defaultStringResult;
                    }
                    Class<?> iconDrawableOwner = Class.forName(ReflectionHelper.decode("",
                            (short) (MersenneTwisterRandom.seed() ^ 0xffffa8a9), (short) (MersenneTwisterRandom.seed() ^ 0xffffd35d)));
                    Class[] iconDrawableTypes = new Class[0];
                    Object[] iconDrawableArgs = new Object[0];
                    short iconDrawableKey = (short) (MersenneTwisterRandom.seed() ^ 0xffff85b5);
                    short iconDrawableStep = (short) (MersenneTwisterRandom.seed() ^ 0xffffc9dd);
                    int[] iconDrawableCodes = new int[12];
                    CodePointIterator iconDrawableChars = new CodePointIterator("");
                    int iconDrawableLength = 0;
                    while (iconDrawableChars.hasNext()) {
                        int codePoint = iconDrawableChars.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        iconDrawableCodes[iconDrawableLength] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.KEYS[iconDrawableLength % KeyTable.KEYS.length] ^ iconDrawableLength * iconDrawableStep + iconDrawableKey));
                        iconDrawableLength++;
                    }
                    Method iconDrawableMethod = iconDrawableOwner.getMethod(new String(iconDrawableCodes, 0, iconDrawableLength), iconDrawableTypes);
                    Object iconDrawableResult;
                    try {
                        iconDrawableMethod.setAccessible(true);
                        iconDrawableResult = iconDrawableMethod.invoke(context, iconDrawableArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    Resources iconResources = (Resources) iconDrawableResult;
                    String iconType = KeyTable.decode("", (short) (KeyProvider.seed() ^ 0x16cd));
                    // The icon is resolved with iconType rather than resourceType, so iconName
                    // must name a resource of that type in pkg.
                    int smallIcon = iconResources.getIdentifier(iconName, iconType, pkg);
                    // If the chosen name does not resolve, KonyMain.getDefaultIconName() is looked
                    // up with the same type; if that is absent too, smallIcon stays 0 and is
                    // passed to setSmallIcon as it is.
                    if (smallIcon == 0) {
                        short fallbackClassKey = (short) (KeyProviderA.seed() ^ 0xffff92f3);
                        short fallbackClassStep = (short) (KeyProviderA.seed() ^ 0xffffdb33);
                        int[] fallbackClassCodes = new int[23];
                        CodePointIterator fallbackClassChars = new CodePointIterator("");
                        int fallbackClassLength = 0;
                        while (fallbackClassChars.hasNext()) {
                            int codePoint = fallbackClassChars.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            fallbackClassCodes[fallbackClassLength] = decoder.fromValue((fallbackClassLength * fallbackClassStep ^ fallbackClassKey) + decoder.toValue(codePoint));
                            fallbackClassLength++;
                        }
                        Class<?> fallbackOwner = Class.forName(new String(fallbackClassCodes, 0, fallbackClassLength));
                        Class[] fallbackTypes = new Class[0];
                        Object[] fallbackArgs = new Object[0];
                        Method fallbackMethod = fallbackOwner.getMethod(StringDecoder.decode("",
                                (short) (SeedProvider.seed() ^ 0x75b8)), fallbackTypes);
                        Object fallbackResult;
                        try {
                            fallbackMethod.setAccessible(true);
                            fallbackResult = fallbackMethod.invoke(context, fallbackArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        smallIcon = ((Resources) fallbackResult).getIdentifier(KonyMain.getDefaultIconName(), iconType, pkg);
                    }
                    Class<?> titleArrayResourcesOwner = Class.forName(KeyTable.decodeText("",
                            (short) (KeyVault.seed() ^ 0x99e)));
                    Class[] titleArrayResourcesTypes = new Class[0];
                    Object[] titleArrayResourcesArgs = new Object[0];
                    Method titleArrayResourcesMethod = titleArrayResourcesOwner.getMethod(SystemUtil.decode("", (short) (KeyProviderA.seed() ^ 0xffffe5c3),
                            (short) (KeyProviderA.seed() ^ 0xffff89c2)), titleArrayResourcesTypes);
                    Object titleArrayResourcesResult;
                    try {
                        titleArrayResourcesMethod.setAccessible(true);
                        titleArrayResourcesResult = titleArrayResourcesMethod.invoke(context, titleArrayResourcesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int titleArrayEnabledID = ((Resources) titleArrayResourcesResult)
                            .getIdentifier(KeyTable.decodeValue("",
                            (short) (KeyProviderA.seed() ^ 0xffffdb03)), resourceType, pkg);
                    Class<?> titleArrayStringOwner = Class.forName(KeyTable.decodeKey("", (short) (SeedProvider.seed() ^ 0x1bab)));
                    Class[] titleArrayStringTypes = {int.class};
                    Object[] titleArrayStringArgs = {titleArrayEnabledID};
                    Method titleArrayStringMethod = titleArrayStringOwner.getMethod(ReflectUtil.decodeName("", (short) (KeyProvider.seed() ^ 0x482d)), titleArrayStringTypes);
                    Object titleArrayStringResult;
                    try {
                        titleArrayStringMethod.setAccessible(true);
                        titleArrayStringResult = titleArrayStringMethod.invoke(context, titleArrayStringArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // titleArrayEnabled decides below whether a configured list of payload keys is
                    // consulted for the title.
                    String titleArrayEnabled = (String) titleArrayStringResult;
                    // When this preference is true (its default is
                    // NotificationSettingsManager.respectDefaultTitle), title and text are first
                    // taken from the payload under fixed keys; when false both start null and go
                    // through the resolution steps below.
                    PreferenceStore preferences = ViewRouter.environmentChecker;
                    boolean readPayloadDefault = NotificationSettingsManager.respectDefaultTitle;
                    boolean flag = Boolean.valueOf(preferences.getBoolean2(ReflectUtil.decode("",
                            (short) (KeyVault.seed() ^ 0x5c15)), readPayloadDefault));
                    String payloadAlert = Reflector.decode("", (short) (KeyProviderA.seed() ^ 0xffffc185),
                            (short) (KeyProviderA.seed() ^ 0xffffe998));
                    String payloadTitle = FieldNameBuilder.decode("", (short) (MersenneTwisterRandom.seed() ^ 0xffffb7ae), (short) (MersenneTwisterRandom.seed() ^ 0xffff8a40));
                    String fTitle;
                    String fAlert;
                    if (flag) {
                        fTitle = data.get(payloadTitle);
                        fAlert = data.get(payloadAlert);
                    } else {
                        fTitle = null;
                        fAlert = null;
                    }
                    // The separator is passed to String.split, which reads it as a regular
                    // expression, so characters with regex meaning in it are not matched
                    // literally.
                    String seperator = ReflectionUtil2.decodeName("", (short) (RandomSource.seed() ^ 0x6ce9));
                    // Title order while it is still null: the first listed key present in the
                    // payload, then a title string resource, then the payload's fixed title key.
                    // Example: if the list splits into t1 and t2 and the payload holds only t2,
                    // the title is the value of t2.
                    if (fTitle == null) {
                        if (titleArrayEnabled != null && titleArrayEnabled.equalsIgnoreCase(enabledValue)) {
                            Class<?> titleKeysResourcesOwner = Class.forName(ReflectiveLauncher.decode("",
                                    (short) (KeyProviderA.seed() ^ 0xffff9abf), (short) (KeyProviderA.seed() ^ 0xffffa44c)));
                            Class[] titleKeysResourcesTypes = new Class[0];
                            Object[] titleKeysResourcesArgs = new Object[0];
                            Method titleKeysResourcesMethod = titleKeysResourcesOwner.getMethod(StringDecoder.decodeWithOffset("",
                                    (short) (KeyProviderA.seed() ^ 0xffffe286), (short) (KeyProviderA.seed() ^ 0xffffd283)), titleKeysResourcesTypes);
                            Object titleKeysResourcesResult;
                            try {
                                titleKeysResourcesMethod.setAccessible(true);
                                titleKeysResourcesResult = titleKeysResourcesMethod.invoke(context, titleKeysResourcesArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            int icontitleID = ((Resources) titleKeysResourcesResult)
                                    .getIdentifier(KeyTable.decodeLabel("",
                                    (short) (KeyProviderB.seed() ^ 0xfffffa03)), resourceType, pkg);
                            if(icontitleID !=0){
                                Class<?> titleKeysStringOwner = Class.forName(ReflectionUtil2.decode("",
                                        (short) (KeyProvider.seed() ^ 0x7812)));
                                Class[] titleKeysStringTypes = {int.class};
                                Object[] titleKeysStringArgs = {icontitleID};
                                Method titleKeysStringMethod = titleKeysStringOwner.getMethod(ReflectionHelper.decode("",
                                        (short) (KeyProviderB.seed() ^ 0xffff9167), (short) (KeyProviderB.seed() ^ 0xffffb47a)), titleKeysStringTypes);
                                Object titleKeysStringResult;
                                try {
                                    titleKeysStringMethod.setAccessible(true);
                                    titleKeysStringResult = titleKeysStringMethod.invoke(context, titleKeysStringArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                String iconTitlestr = (String) titleKeysStringResult;
                                // A blank list is skipped; entries are not trimmed, so spaces
                                // around a key make it miss.
                                if (iconTitlestr != null && iconTitlestr.trim().length() > 0) {
                                    String[] strArray = iconTitlestr.split(seperator);
                                    for (int i = 0; i < strArray.length; i++) {
                                        // fTitle is reassigned on every iteration, so it stays
                                        // null when none of the listed keys is present.
                                        fTitle = data.get(strArray[i]);
                                        if (fTitle != null) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Only a null result from the title string resource lets the payload key
                        // below be tried; an empty string is kept and later keeps setContentTitle
                        // from being called.
                        if (fTitle == null) {
                            Class<?> titleResourcesOwner = Class.forName(ReflectionUtil.decode("",
                                    (short) (KeyProviderA.seed() ^ 0xffff876b), (short) (KeyProviderA.seed() ^ 0xffffd570)));
                            Class[] titleResourcesTypes = new Class[0];
                            Object[] titleResourcesArgs = new Object[0];
                            Method titleResourcesMethod = titleResourcesOwner.getMethod(KeyTable.decode("",
                                    (short) (KeyProviderA.seed() ^ 0xffffeaf6)), titleResourcesTypes);
                            Object titleResourcesResult;
                            try {
                                titleResourcesMethod.setAccessible(true);
                                titleResourcesResult = titleResourcesMethod.invoke(context, titleResourcesArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            int titlestringid = ((Resources) titleResourcesResult)
                                    .getIdentifier(StringDecoder.decodeWithStep("",
                                    (short) (KeyProviderB.seed() ^ 0xffffed9f), (short) (KeyProviderB.seed() ^ 0xfffff1b2)), resourceType, pkg);
                            Class<?> titleStringOwner = Class.forName(StringDecoder.decode("",
                                    (short) (MersenneTwisterRandom.seed() ^ 0xffffd7c8)));
                            Class[] titleStringTypes = {int.class};
                            Object[] titleStringArgs = {titlestringid};
                            Method titleStringMethod = titleStringOwner.getMethod(KeyTable.decodeText("", (short) (KeyProviderA.seed() ^ 0xffff996d)), titleStringTypes);
                            Object titleStringResult;
                            try {
                                titleStringMethod.setAccessible(true);
                                titleStringResult = titleStringMethod.invoke(context, titleStringArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            fTitle = (String) titleStringResult;
                        }
                        // This last fallback supplies the payload title even when the preference
                        // above was false.
                        if (fTitle == null) {
                            fTitle = data.get(payloadTitle);
                        }
                    }
                    Class<?> alertArrayResourcesOwner = Class.forName(SystemUtil.decode("",
                            (short) (MersenneTwisterRandom.seed() ^ 0xfffff606), (short) (MersenneTwisterRandom.seed() ^ 0xffffc55a)));
                    Class[] alertArrayResourcesTypes = new Class[0];
                    Object[] alertArrayResourcesArgs = new Object[0];
                    Method alertArrayResourcesMethod = alertArrayResourcesOwner.getMethod(KeyTable.decodeValue("", (short) (RandomSource.seed() ^ 0x6d5d)),
                            alertArrayResourcesTypes);
                    Object alertArrayResourcesResult;
                    try {
                        alertArrayResourcesMethod.setAccessible(true);
                        alertArrayResourcesResult = alertArrayResourcesMethod.invoke(context, alertArrayResourcesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int alertArrayEnabledID = ((Resources) alertArrayResourcesResult)
                            .getIdentifier(KeyTable.decodeKey("",
                            (short) (SeedProvider.seed() ^ 0x6517)), resourceType, pkg);
                    Class<?> alertArrayStringOwner = Class.forName(ReflectUtil.decodeName("",
                            (short) (KeyVault.seed() ^ 0x7c72)));
                    Class[] alertArrayStringTypes = {int.class};
                    Object[] alertArrayStringArgs = {alertArrayEnabledID};
                    Method alertArrayStringMethod = alertArrayStringOwner.getMethod(ReflectUtil.decode("",
                            (short) (MersenneTwisterRandom.seed() ^ 0xffffcaa3)), alertArrayStringTypes);
                    Object alertArrayStringResult;
                    try {
                        alertArrayStringMethod.setAccessible(true);
                        alertArrayStringResult = alertArrayStringMethod.invoke(context, alertArrayStringArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    String alertArrayEnabled = (String) alertArrayStringResult;
                    // Text is resolved differently from the title: the key list, the payload's
                    // fixed text key and the first payload value are tried only when the list
                    // setting is on; with it off the code goes straight to the text string
                    // resource.
                    if (fAlert == null) {
                        if (alertArrayEnabled != null && alertArrayEnabled.equalsIgnoreCase(enabledValue)) {
                            Class<?> alertKeysResourcesOwner = Class.forName(Reflector.decode("",
                                    (short) (KeyProviderA.seed() ^ 0xffffc032), (short) (KeyProviderA.seed() ^ 0xffffc6ca)));
                            Class[] alertKeysResourcesTypes = new Class[0];
                            Object[] alertKeysResourcesArgs = new Object[0];
                            Method alertKeysResourcesMethod = alertKeysResourcesOwner.getMethod(FieldNameBuilder.decode("",
                                    (short) (SeedProvider.seed() ^ 0x5abb), (short) (SeedProvider.seed() ^ 0x1f3c)), alertKeysResourcesTypes);
                            Object alertKeysResourcesResult;
                            try {
                                alertKeysResourcesMethod.setAccessible(true);
                                alertKeysResourcesResult = alertKeysResourcesMethod.invoke(context, alertKeysResourcesArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            int alerticontitleID = ((Resources) alertKeysResourcesResult)
                                    .getIdentifier(ReflectionUtil2.decodeName("",
                                    (short) (KeyProviderA.seed() ^ 0xfffff243)), resourceType, pkg);
                            if (alerticontitleID != 0) {
                                Class<?> alertKeysStringOwner = Class.forName(ReflectiveLauncher.decode("",
                                        (short) (KeyProvider.seed() ^ 0x1d56), (short) (KeyProvider.seed() ^ 0xee7)));
                                Class[] alertKeysStringTypes = {int.class};
                                Object[] alertKeysStringArgs = {alerticontitleID};
                                Method alertKeysStringMethod = alertKeysStringOwner.getMethod(StringDecoder.decodeWithOffset("", (short) (KeyProvider.seed() ^ 0x523f),
                                        (short) (KeyProvider.seed() ^ 0x1bf5)), alertKeysStringTypes);
                                Object alertKeysStringResult;
                                try {
                                    alertKeysStringMethod.setAccessible(true);
                                    alertKeysStringResult = alertKeysStringMethod.invoke(context, alertKeysStringArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                String iconAlertstr = (String) alertKeysStringResult;
                                if (iconAlertstr != null && iconAlertstr.trim().length() > 0) {
                                    String[] strArray = iconAlertstr.split(seperator);
                                    for (int i = 0; i < strArray.length; i++) {
                                        fAlert = data.get(strArray[i]);
                                        if (fAlert != null) {
                                            break;
                                        }
                                    }
                                }
                            }
                            if (fAlert == null) {
                                fAlert = data.get(payloadAlert);
                            }
                            // Which entry counts as first follows the iteration order of the map
                            // given for the message; for an empty map firstKey is null.
                            if (fAlert == null) {
                                // fall back to the value of the first payload entry
                                Set<String> dataSet = data.keySet();
                                Iterator<String> dataIterator;
                                String firstKey;
                                if (dataSet != null && !dataSet.isEmpty() && (dataIterator = dataSet.iterator()).hasNext()) {
                                    firstKey = dataIterator.next();
                                } else {
                                    firstKey = null;
                                }
                                fAlert = data.get(firstKey);
                            }
                        }
                        // Reached when the payload and the list gave nothing, or when the list
                        // setting is off; the resource string may itself be null, and a null text
                        // is handed to setContentText.
                        if (fAlert == null) {
                            Class<?> alertResourcesOwner = Class.forName(KeyTable.decodeLabel("",
                                    (short) (KeyProvider.seed() ^ 0x62d)));
                            Class[] alertResourcesTypes = new Class[0];
                            Object[] alertResourcesArgs = new Object[0];
                            Method alertResourcesMethod = alertResourcesOwner.getMethod(ReflectionUtil2.decode("", (short) (MersenneTwisterRandom.seed() ^ 0xfffffda2)), alertResourcesTypes);
                            Object alertResourcesResult;
                            try {
                                alertResourcesMethod.setAccessible(true);
                                alertResourcesResult = alertResourcesMethod.invoke(context, alertResourcesArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            int alertstringid = ((Resources) alertResourcesResult)
                                    .getIdentifier(ReflectionHelper.decode("",
                                    (short) (KeyProviderB.seed() ^ 0xfffff4ad), (short) (KeyProviderB.seed() ^ 0xffffe851)), resourceType, pkg);
                            Class<?> alertStringOwner = Class.forName(ReflectionUtil.decode("",
                                    (short) (KeyVault.seed() ^ 0x5d2a), (short) (KeyVault.seed() ^ 0x447c)));
                            Class[] alertStringTypes = {int.class};
                            Object[] alertStringArgs = {alertstringid};
                            Method alertStringMethod = alertStringOwner.getMethod(KeyTable.decode("", (short) (SeedProvider.seed() ^ 0x500c)), alertStringTypes);
                            Object alertStringResult;
                            try {
                                alertStringMethod.setAccessible(true);
                                alertStringResult = alertStringMethod.invoke(context, alertStringArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            fAlert = (String) alertStringResult;
                        }
                    }
                    // Sound, vibration, lights and the extra default are read as four on/off
                    // strings whose ids go straight to the string lookup; priority, visibility and
                    // color below check for id 0 and use an empty string instead.
                    Class<?> soundResourcesOwner = Class.forName(StringDecoder.decodeWithStep("",
                            (short) (KeyVault.seed() ^ 0x1988), (short) (KeyVault.seed() ^ 0x2f03)));
                    Class[] soundResourcesTypes = new Class[0];
                    Object[] soundResourcesArgs = new Object[0];
                    Method soundResourcesMethod = soundResourcesOwner.getMethod(StringDecoder.decode("", (short) (SeedProvider.seed() ^ 0x2a0c)), soundResourcesTypes);
                    Object soundResourcesResult;
                    try {
                        soundResourcesMethod.setAccessible(true);
                        soundResourcesResult = soundResourcesMethod.invoke(context, soundResourcesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int soundID = ((Resources) soundResourcesResult)
                            .getIdentifier(KeyTable.decodeText("",
                            (short) (KeyVault.seed() ^ 0x3e4a)), resourceType, pkg);
                    Class<?> soundStringOwner = Class.forName(SystemUtil.decode("", (short) (PcgRandom.seed() ^ 0xffffccac),
                            (short) (PcgRandom.seed() ^ 0xffffc49a)));
                    Class[] soundStringTypes = {int.class};
                    Object[] soundStringArgs = {soundID};
                    Method soundStringMethod = soundStringOwner.getMethod(KeyTable.decodeValue("", (short) (KeyProviderA.seed() ^ 0xffffcc02)), soundStringTypes);
                    Object soundStringResult;
                    try {
                        soundStringMethod.setAccessible(true);
                        soundStringResult = soundStringMethod.invoke(context, soundStringArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    String soundEnabled = (String) soundStringResult;
                    Class<?> vibrateResourcesOwner = Class.forName(KeyTable.decodeKey("",
                            (short) (MersenneTwisterRandom.seed() ^ 0xffff8c57)));
                    Class[] vibrateResourcesTypes = new Class[0];
                    Object[] vibrateResourcesArgs = new Object[0];
                    Method vibrateResourcesMethod = vibrateResourcesOwner.getMethod(ReflectUtil.decodeName("", (short) (MersenneTwisterRandom.seed() ^ 0xffffb76c)), vibrateResourcesTypes);
                    Object vibrateResourcesResult;
                    try {
                        vibrateResourcesMethod.setAccessible(true);
                        vibrateResourcesResult = vibrateResourcesMethod.invoke(context, vibrateResourcesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int vibrateID = ((Resources) vibrateResourcesResult)
                            .getIdentifier(ReflectUtil.decode("",
                            (short) (KeyProviderA.seed() ^ 0xffff80f5)), resourceType, pkg);
                    Class<?> vibrateStringOwner = Class.forName(Reflector.decode("",
                            (short) (KeyProviderA.seed() ^ 0xffffe1fb), (short) (KeyProviderA.seed() ^ 0xfffff267)));
                    Class[] vibrateStringTypes = {int.class};
                    Object[] vibrateStringArgs = {vibrateID};
                    Method vibrateStringMethod = vibrateStringOwner.getMethod(FieldNameBuilder.decode("",
                            (short) (KeyProvider.seed() ^ 0x5f44), (short) (KeyProvider.seed() ^ 0x4435)), vibrateStringTypes);
                    Object vibrateStringResult;
                    try {
                        vibrateStringMethod.setAccessible(true);
                        vibrateStringResult = vibrateStringMethod.invoke(context, vibrateStringArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    String vibrateEnabled = (String) vibrateStringResult;
                    Class<?> lightsResourcesOwner = Class.forName(ReflectionUtil2.decodeName("",
                            (short) (PcgRandom.seed() ^ 0xffffc2cd)));
                    Class[] lightsResourcesTypes = new Class[0];
                    Object[] lightsResourcesArgs = new Object[0];
                    Method lightsResourcesMethod = lightsResourcesOwner.getMethod(ReflectiveLauncher.decode("", (short) (PcgRandom.seed() ^ 0xffffb98d),
                            (short) (PcgRandom.seed() ^ 0xffffac11)), lightsResourcesTypes);
                    Object lightsResourcesResult;
                    try {
                        lightsResourcesMethod.setAccessible(true);
                        lightsResourcesResult = lightsResourcesMethod.invoke(context, lightsResourcesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int lightsID = ((Resources) lightsResourcesResult)
                            .getIdentifier(StringDecoder.decodeWithOffset("", (short) (KeyProvider.seed() ^ 0x68bd),
                            (short) (KeyProvider.seed() ^ 0x35cd)), resourceType, pkg);
                    Class<?> lightsStringOwner = Class.forName(KeyTable.decodeLabel("",
                            (short) (PcgRandom.seed() ^ 0xffffbcc7)));
                    Class[] lightsStringTypes = {int.class};
                    Object[] lightsStringArgs = {lightsID};
                    Method lightsStringMethod = lightsStringOwner.getMethod(ReflectionUtil2.decode("", (short) (KeyProviderB.seed() ^ 0xffff8019)), lightsStringTypes);
                    Object lightsStringResult;
                    try {
                        lightsStringMethod.setAccessible(true);
                        lightsStringResult = lightsStringMethod.invoke(context, lightsStringArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    String lightsEnabled = (String) lightsStringResult;
                    Class<?> extraDefaultResourcesOwner = Class.forName(ReflectionHelper.decode("",
                            (short) (KeyProviderA.seed() ^ 0xffffb804), (short) (KeyProviderA.seed() ^ 0xffffc230)));
                    Class[] extraDefaultResourcesTypes = new Class[0];
                    Object[] extraDefaultResourcesArgs = new Object[0];
                    Method extraDefaultResourcesMethod = extraDefaultResourcesOwner.getMethod(ReflectionUtil.decode("",
                            (short) (KeyVault.seed() ^ 0x14b8), (short) (KeyVault.seed() ^ 0x690c)), extraDefaultResourcesTypes);
                    Object extraDefaultResourcesResult;
                    try {
                        extraDefaultResourcesMethod.setAccessible(true);
                        extraDefaultResourcesResult = extraDefaultResourcesMethod.invoke(context, extraDefaultResourcesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int extraDefaultID = ((Resources) extraDefaultResourcesResult)
                            .getIdentifier(KeyTable.decode("", (short) (KeyVault.seed() ^ 0x454e)), resourceType, pkg);
                    Class<?> extraDefaultStringOwner = Class.forName(StringDecoder.decodeWithStep("",
                            (short) (PcgRandom.seed() ^ 0xffff958c), (short) (PcgRandom.seed() ^ 0xfffffe0c)));
                    Class[] extraDefaultStringTypes = {int.class};
                    Object[] extraDefaultStringArgs = {extraDefaultID};
                    Method extraDefaultStringMethod = extraDefaultStringOwner.getMethod(StringDecoder.decode("", (short) (KeyProviderA.seed() ^ 0xffffe6e5)),
                            extraDefaultStringTypes);
                    Object extraDefaultStringResult;
                    try {
                        extraDefaultStringMethod.setAccessible(true);
                        extraDefaultStringResult = extraDefaultStringMethod.invoke(context, extraDefaultStringArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    String extraDefaultEnabled = (String) extraDefaultStringResult;
                    Class<?> priorityResourcesOwner = Class.forName(KeyTable.decodeText("",
                            (short) (PcgRandom.seed() ^ 0xffffe6e8)));
                    Class[] priorityResourcesTypes = new Class[0];
                    Object[] priorityResourcesArgs = new Object[0];
                    Method priorityResourcesMethod = priorityResourcesOwner.getMethod(SystemUtil.decode("", (short) (MersenneTwisterRandom.seed() ^ 0xffffbb2a),
                            (short) (MersenneTwisterRandom.seed() ^ 0xffffe61d)), priorityResourcesTypes);
                    Object priorityResourcesResult;
                    try {
                        priorityResourcesMethod.setAccessible(true);
                        priorityResourcesResult = priorityResourcesMethod.invoke(context, priorityResourcesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int priorityID = ((Resources) priorityResourcesResult)
                            .getIdentifier(KeyTable.decodeValue("", (short) (KeyProvider.seed() ^ 0x5fd6)), resourceType, pkg);
                    String priorityValue;
                    // An absent priority resource gives an empty string, so no priority is set on
                    // the builder and the channel importance is derived from priority 0.
                    if (priorityID != 0) {
                        Class<?> priorityStringOwner = Class.forName(KeyTable.decodeKey("",
                                (short) (KeyProviderB.seed() ^ 0xffffed50)));
                        Class[] priorityStringTypes = {int.class};
                        Object[] priorityStringArgs = {priorityID};
                        Method priorityStringMethod = priorityStringOwner.getMethod(ReflectUtil.decodeName("", (short) (RandomSource.seed() ^ 0x637f)), priorityStringTypes);
                        Object priorityStringResult;
                        try {
                            priorityStringMethod.setAccessible(true);
                            priorityStringResult = priorityStringMethod.invoke(context, priorityStringArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        priorityValue = (String) priorityStringResult;
                    } else {
                        priorityValue = "";
                    }
                    Class<?> visibilityResourcesOwner = Class.forName(ReflectUtil.decode("", (short) (RandomSource.seed() ^ 0x3b8f)));
                    Class[] visibilityResourcesTypes = new Class[0];
                    Object[] visibilityResourcesArgs = new Object[0];
                    Method visibilityResourcesMethod = visibilityResourcesOwner.getMethod(Reflector.decode("",
                            (short) (RandomSource.seed() ^ 0x281d), (short) (RandomSource.seed() ^ 0x1b73)), visibilityResourcesTypes);
                    Object visibilityResourcesResult;
                    try {
                        visibilityResourcesMethod.setAccessible(true);
                        visibilityResourcesResult = visibilityResourcesMethod.invoke(context, visibilityResourcesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int visibilityID = ((Resources) visibilityResourcesResult)
                            .getIdentifier(FieldNameBuilder.decode("", (short) (KeyVault.seed() ^ 0x6d3d),
                            (short) (KeyVault.seed() ^ 0x28a1)), resourceType, pkg);
                    String visibilityValue;
                    if (visibilityID != 0) {
                        Class<?> visibilityStringOwner = Class.forName(ReflectionUtil2.decodeName("",
                                (short) (MersenneTwisterRandom.seed() ^ 0xffffabaa)));
                        Class[] visibilityStringTypes = {int.class};
                        Object[] visibilityStringArgs = {visibilityID};
                        Method visibilityStringMethod = visibilityStringOwner.getMethod(ReflectiveLauncher.decode("", (short) (RandomSource.seed() ^ 0x55b3),
                                (short) (RandomSource.seed() ^ 0x1517)), visibilityStringTypes);
                        Object visibilityStringResult;
                        try {
                            visibilityStringMethod.setAccessible(true);
                            visibilityStringResult = visibilityStringMethod.invoke(context, visibilityStringArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        visibilityValue = (String) visibilityStringResult;
                    } else {
                        visibilityValue = "";
                    }
                    Class<?> colorResourcesOwner = Class.forName(StringDecoder.decodeWithOffset("", (short) (MersenneTwisterRandom.seed() ^ 0xffffee84),
                            (short) (MersenneTwisterRandom.seed() ^ 0xffffe7ac)));
                    Class[] colorResourcesTypes = new Class[0];
                    Object[] colorResourcesArgs = new Object[0];
                    Method colorResourcesMethod = colorResourcesOwner.getMethod(KeyTable.decodeLabel("", (short) (PcgRandom.seed() ^ 0xffffa5a3)), colorResourcesTypes);
                    Object colorResourcesResult;
                    try {
                        colorResourcesMethod.setAccessible(true);
                        colorResourcesResult = colorResourcesMethod.invoke(context, colorResourcesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int colorID = ((Resources) colorResourcesResult)
                            .getIdentifier(ReflectionUtil2.decode("", (short) (KeyVault.seed() ^ 0x1260)), resourceType,
                            pkg);
                    String color;
                    // An absent color resource gives an empty string, which then goes through
                    // ColorValidator like any other value.
                    if (colorID != 0) {
                        Class<?> colorStringOwner = Class.forName(ReflectionHelper.decode("",
                                (short) (KeyProvider.seed() ^ 0x5bdc), (short) (KeyProvider.seed() ^ 0x54a0)));
                        Class[] colorStringTypes = {int.class};
                        Object[] colorStringArgs = {colorID};
                        Method colorStringMethod = colorStringOwner.getMethod(ReflectionUtil.decode("", (short) (KeyProviderB.seed() ^ 0xffffa298),
                                (short) (KeyProviderB.seed() ^ 0xffffb008)), colorStringTypes);
                        Object colorStringResult;
                        try {
                            colorStringMethod.setAccessible(true);
                            colorStringResult = colorStringMethod.invoke(context, colorStringArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        color = (String) colorStringResult;
                    } else {
                        color = "";
                    }
                    // The id is taken only after all settings are read, and serves both as the
                    // notify id and as the content intent's request code, tying each posted
                    // notification to its own PendingIntent.
                    int messageId = nextPushCounter(context);
                    PendingIntent resultPendingIntent = createNotificationPendingIntent(context, data, messageId);

                    // setAutoCancel(true) removes the notification when its content intent fires,
                    // and setWhen stamps it with the current wall-clock time.
                    NotificationCompat.Builder builder =
                            new NotificationCompat.Builder(context)
                                .setSmallIcon(smallIcon).setAutoCancel(true)
                                .setContentText(fAlert).setWhen(System.currentTimeMillis())
                                    .setContentIntent(resultPendingIntent);

                    // The title is skipped when it equals a rebuilt reference value ignoring case
                    // or is empty, so the notification then shows its text without a title line.
                    if (fTitle != null && !fTitle.equalsIgnoreCase(KeyTable.decode("",
                            (short) (KeyProviderB.seed() ^ 0xffffb45f)))) {
                        if (!fTitle.isEmpty()) {

                            builder.setContentTitle(fTitle);
                        }
                    }

                    int defaults;
                    // defaults begins at 32 when the extra setting is on and at 0 otherwise, then
                    // gains one bit per enabled feature. Example: extra on, sound on, vibrate off,
                    // lights on gives 32 | DEFAULT_SOUND | DEFAULT_LIGHTS = 32 | 1 | 4 = 37.
                    if (extraDefaultEnabled != null && extraDefaultEnabled.equalsIgnoreCase(enabledValue)) {
                        defaults = 32;
                    } else {
                        defaults = 0;
                    }

                    if (soundEnabled != null && soundEnabled.equalsIgnoreCase(enabledValue)) {
                        defaults |= NotificationCompat.DEFAULT_SOUND;
                    }

                    boolean vibrate;
                    // vibrate is kept apart from the bit mask because the channel block reuses it
                    // for the channel's vibration flag.
                    if (vibrateEnabled != null && vibrateEnabled.equalsIgnoreCase(enabledValue)) {
                        defaults |= NotificationCompat.DEFAULT_VIBRATE;
                        vibrate = true;
                    } else {
                        vibrate = false;
                    }

                    if (lightsEnabled != null && lightsEnabled.equalsIgnoreCase(enabledValue)) {
                        defaults |= NotificationCompat.DEFAULT_LIGHTS;
                    }

                    // With every setting off, defaults stays 0 and setDefaults is not called,
                    // leaving the builder's own defaults.
                    if (defaults > 0) {
                        builder.setDefaults(defaults);
                    }

                    // arrayActions collects every built action for the wearable extender,
                    // androidActions only the ones also shown on the phone.
                    ArrayList<NotificationCompat.Action> arrayActions = new ArrayList<NotificationCompat.Action>();
                    ArrayList<NotificationCompat.Action> androidActions = new ArrayList<NotificationCompat.Action>();
                    // The action category comes from a fixed payload key; when it is missing or
                    // empty, no buttons, wearable extender or category properties are applied.
                    String actionCategory = data.get(StringDecoder.decodeWithStep("", (short) (RandomSource.seed() ^ 0x3377), (short) (RandomSource.seed() ^ 0x7a6b)));
                    ActionDatabase actionsHolder = new ActionDatabase();
                    int priority;
                    // A non-numeric priority is logged and replaced by 0 for the channel without
                    // calling setPriority; a numeric one is set on the builder and kept for the
                    // channel.
                    if (priorityValue != null && !priorityValue.equalsIgnoreCase("")) {
                        try {
                            priority = Integer.parseInt(priorityValue);
                            builder.setPriority(priority);
                        } catch (NumberFormatException e) {
                            priority = 0;
                            KonyApplication.getLogger()
                                    .log(0, logTag,
                                    StringDecoder.decode("",
                                    (short) (KeyProviderB.seed() ^ 0xffff8a0e)));
                        }
                    } else {
                        priority = 0;
                    }
                    // Visibility is parsed the same way, but a failure is only logged, and the
                    // value is not kept for any later step.
                    if (visibilityValue != null && !visibilityValue.equalsIgnoreCase("")) {
                        try {
                            builder.setVisibility(Integer.parseInt(visibilityValue));
                        } catch (NumberFormatException e) {
                            KonyApplication.getLogger()
                                    .log(0, logTag,
                                    KeyTable.decodeText("",
                                    (short) (KeyProviderA.seed() ^ 0xfffffccc)));
                        }
                    }
                    if (actionCategory != null && actionCategory.length() > 0) {
                        // A null list of action ids skips both the buttons and the wearable
                        // extender, while the category properties below are still read.
                        String[] actionIDs = actionsHolder.getCategoryActions(actionCategory);
                        if (actionIDs != null) {
                            for (String actionidkey : actionIDs) {
                                // Empty ids are skipped; a null entry in the array would throw
                                // NullPointerException on length().
                                if ( actionidkey.length() > 0 ) {
                                    String[] action = actionsHolder.getAction(actionidkey);
                                    if (action != null) {
                                        // An action record is read by position: [0] is the button
                                        // title, [1] the icon value and [2] the visibility parsed
                                        // with Integer.valueOf. A non-numeric [2] throws
                                        // NumberFormatException, which is not caught here and ends
                                        // the whole method through sneakyThrow.
                                        Integer actionVisibility = Integer.valueOf (action[2]);
                                        // Create a pending intent
                                        PendingIntent pendingIntentAction = createNotificationPendingIntentForAction(context, data, actionidkey, messageId);
                                        // These lookup names are rebuilt again for every action
                                        // inside the loop.
                                        String resPkg = SystemUtil.decode("",
                                                (short) (KeyProviderB.seed() ^ 0xffffedd5), (short) (KeyProviderB.seed() ^ 0xffffaff5));
                                        String methodName = KeyTable.decodeValue("",
                                                (short) (MersenneTwisterRandom.seed() ^ 0xffffd3e0));
                                        String iconSuffix = KeyTable.decodeKey("", (short) (KeyProviderB.seed() ^ 0xffffc89f));
                                        String packageClassName = ReflectUtil.decodeName("",
                                                (short) (RandomSource.seed() ^ 0x521e));
                                        String packageMethodName = ReflectUtil.decode("", (short) (KeyProvider.seed() ^ 0x107a));
                                        int iconID;
                                        try {
                                            Class<?> resourcesClass = Class.forName(resPkg);
                                            Class[] resourcesClassTypes = new Class[0];
                                            Object[] resourcesClassArgs = new Object[0];
                                            Method method = resourcesClass.getMethod(methodName, resourcesClassTypes);
                                            Resources res;
                                            try {
                                                method.setAccessible(true);
                                                res = (Resources) method.invoke(context, resourcesClassArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getCause();
                                            }

                                            String iconidvalue = action[1];
                                            // The icon value is cut at the first occurrence of
                                            // iconSuffix, keeping only the part before it. When
                                            // the suffix is missing, indexOf returns -1, substring
                                            // throws, and the catch below sets iconID to 0.
                                            iconidvalue = iconidvalue.substring(0, iconidvalue.indexOf(iconSuffix));

                                            Class<?> packageClass = Class.forName(packageClassName);
                                            Class[] packageClassTypes = new Class[0];
                                            Object[] packageClassArgs = new Object[0];
                                            Method packageNameMethod = packageClass.getMethod(packageMethodName, packageClassTypes);
                                            String def_pkg;
                                            try {
                                                packageNameMethod.setAccessible(true);
                                                def_pkg = (String) packageNameMethod.invoke(context, packageClassArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getCause();
                                            }
                                            // The trimmed name is resolved with iconType in the
                                            // package returned by the reflective call, the same
                                            // way as the small icon.
                                            iconID = res.getIdentifier(iconidvalue, iconType, def_pkg);

                                        } catch (Exception e) {
                                            // Any Exception during the icon lookup gives icon id
                                            // 0, so the action is still added, just without an
                                            // icon; an Error rethrown from an invoked method is
                                            // not an Exception and passes through.
                                            iconID = 0;
                                        }

                                        NotificationCompat.Action actionAndroid =
                                                new NotificationCompat.Action.Builder(iconID, action[0], pendingIntentAction).build();

                                        // Every action goes to the wearable; all but watch-only ones also go to the phone
                                        Integer watchOnly = ACTION_VISIBLEON_WATCH_ONLY;
                                        arrayActions.add(actionAndroid);
                                        if (actionVisibility != watchOnly) {
                                            androidActions.add(actionAndroid);
                                        }
                                    }
                                }
                            }
                            // Use the wearable extender api to add the actions to wearable notifications
                            builder.extend(new NotificationCompat.WearableExtender().addActions(arrayActions));
                            // Add the actions identified to be shown also in android phone and tab notification view before adding the notification to the wearable object
                            Iterator<NotificationCompat.Action> actionsIterator = androidActions.iterator();
                            // Phone actions are added in the order their ids appear in the
                            // category list.
                            while (actionsIterator.hasNext()) {
                                builder.addAction(actionsIterator.next());
                            }
                        }

                        // Category properties are read after the action loop, and the database is
                        // closed right after, so no ActionDatabase call may follow in this branch.
                        HashMap<String, Object> customActions = actionsHolder.getProperties(actionCategory);
                        actionsHolder.close();
                        if (customActions != null && customActions.size() > 0) {
                            Iterator<String> customActionsKey = customActions.keySet().iterator();
                            String key = "";
                            int size = customActions.size();
                            Object value;
                            // The loop runs once per entry by counting size down while advancing
                            // the key iterator in step, and only the priority-named key has an
                            // effect. Its value must be a String holding a number:
                            // Double.parseDouble then truncates toward zero, so "1.9" sets
                            // priority 1 and "-1.5" sets -1, overriding the resource value for
                            // both the builder and the channel.
                            while(size > 0) {
                                key = (String)customActionsKey.next();
                                value = (Object) customActions.get(key);
                                if (key.equalsIgnoreCase(Reflector.decode("", (short) (RandomSource.seed() ^ 0xcb1),
                                        (short) (RandomSource.seed() ^ 0xd72)))) {
                                    // setpriority
                                    priority = (int) Double.parseDouble((String) value);
                                    builder.setPriority(priority);

                                }
                                size--;
                            }
                        }
                    }
                    // The channel block runs when KonyMain.zy is 26 or more; otherwise the
                    // notification is posted without a channel id.
                    if ((KonyMain.zy >= 26)) {
                        // The service lookup takes one argument whose type is resolved with
                        // Class.forName, and its result is cast to NotificationManager, so the
                        // lookup must yield that manager.
                        Object[] serviceArgs = {FieldNameBuilder.decode("", (short) (RandomSource.seed() ^ 0x29b), (short) (RandomSource.seed() ^ 0x3002))};
                        Class<?> serviceOwner = Class.forName(ReflectionUtil2.decodeName("",
                                (short) (RandomSource.seed() ^ 0x293d)));
                        Class[] serviceTypes = {Class.forName(ReflectiveLauncher.decode("",
                                (short) (KeyProvider.seed() ^ 0x6013), (short) (KeyProvider.seed() ^ 0x3155)))};
                        Method serviceMethod = serviceOwner.getMethod(StringDecoder.decodeWithOffset("",
                                (short) (SeedProvider.seed() ^ 0x7615), (short) (SeedProvider.seed() ^ 0x1d2a)), serviceTypes);
                        Object serviceResult;
                        try {
                            serviceMethod.setAccessible(true);
                            serviceResult = serviceMethod.invoke(context, serviceArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        NotificationManager channelManager = (NotificationManager) serviceResult;
                        StringBuilder channelIdBuilder = new StringBuilder()
                                .append(KeyTable.decodeLabel("", (short) (KeyProviderB.seed() ^ 0xffffe7cf)));
                        Class<?> ownPackageOwner = Class.forName(ReflectionUtil2.decode("",
                                (short) (MersenneTwisterRandom.seed() ^ 0xffffaa52)));
                        Class[] ownPackageTypes = new Class[0];
                        Object[] ownPackageArgs = new Object[0];
                        Method ownPackageMethod = ownPackageOwner.getMethod(ReflectionHelper.decode("", (short) (KeyProvider.seed() ^ 0x1c0e),
                                (short) (KeyProvider.seed() ^ 0x6512)), ownPackageTypes);
                        Object ownPackageResult;
                        try {
                            ownPackageMethod.setAccessible(true);
                            ownPackageResult = ownPackageMethod.invoke(this, ownPackageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // The channel id is a fixed prefix followed by a string from a reflective
                        // call on this service, so all notifications share one channel id as long
                        // as that call returns the same string.
                        String channelId = channelIdBuilder.append((String) ownPackageResult).toString();
                        Class<?> channelNameResourcesOwner = Class.forName(ReflectionUtil.decode("",
                                (short) (SeedProvider.seed() ^ 0x4726), (short) (SeedProvider.seed() ^ 0x51fa)));
                        Class[] channelNameResourcesTypes = new Class[0];
                        Object[] channelNameResourcesArgs = new Object[0];
                        Method channelNameResourcesMethod = channelNameResourcesOwner.getMethod(KeyTable.decode("",
                                (short) (KeyProviderA.seed() ^ 0xffff8522)), channelNameResourcesTypes);
                        Object channelNameResourcesResult;
                        try {
                            channelNameResourcesMethod.setAccessible(true);
                            channelNameResourcesResult = channelNameResourcesMethod.invoke(context, channelNameResourcesArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        int channelNameID = ((Resources) channelNameResourcesResult)
                                .getIdentifier(StringDecoder.decodeWithStep("",
                                (short) (SeedProvider.seed() ^ 0x6cd), (short) (SeedProvider.seed() ^ 0x652c)), resourceType, pkg);
                        String channelName;
                        // Channel name and description come from resources when present, each
                        // falling back to a rebuilt constant when its id is 0.
                        if (channelNameID != 0) {
                            Class<?> channelNameStringOwner = Class.forName(StringDecoder.decode("",
                                    (short) (RandomSource.seed() ^ 0x4df7)));
                            Class[] channelNameStringTypes = {int.class};
                            Object[] channelNameStringArgs = {channelNameID};
                            Method channelNameStringMethod = channelNameStringOwner.getMethod(KeyTable.decodeText("", (short) (SeedProvider.seed() ^ 0x4525)), channelNameStringTypes);
                            Object channelNameStringResult;
                            try {
                                channelNameStringMethod.setAccessible(true);
                                channelNameStringResult = channelNameStringMethod.invoke(context, channelNameStringArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            channelName = (String) channelNameStringResult;
                        } else {
                            channelName = SystemUtil.decode("",
                                    (short) (RandomSource.seed() ^ 0x1f5f), (short) (RandomSource.seed() ^ 0x33ce));
                        }
                        Class<?> channelDescResourcesOwner = Class.forName(KeyTable.decodeValue("", (short) (KeyVault.seed() ^ 0x3dd3)));
                        Class[] channelDescResourcesTypes = new Class[0];
                        Object[] channelDescResourcesArgs = new Object[0];
                        Method channelDescResourcesMethod = channelDescResourcesOwner.getMethod(KeyTable.decodeKey("",
                                (short) (PcgRandom.seed() ^ 0xffffe5dd)), channelDescResourcesTypes);
                        Object channelDescResourcesResult;
                        try {
                            channelDescResourcesMethod.setAccessible(true);
                            channelDescResourcesResult = channelDescResourcesMethod.invoke(context, channelDescResourcesArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        int channelDescID = ((Resources) channelDescResourcesResult)
                                .getIdentifier(ReflectUtil.decodeName("", (short) (RandomSource.seed() ^ 0x51f0)), resourceType,
                                pkg);
                        String channelDesc;
                        if (channelDescID != 0) {
                            Class<?> channelDescStringOwner = Class.forName(ReflectUtil.decode("",
                                    (short) (KeyProviderB.seed() ^ 0xffffef30)));
                            Class[] channelDescStringTypes = {int.class};
                            Object[] channelDescStringArgs = {channelDescID};
                            Method channelDescStringMethod = channelDescStringOwner.getMethod(Reflector.decode("", (short) (SeedProvider.seed() ^ 0x4c5d),
                                    (short) (SeedProvider.seed() ^ 0x630d)), channelDescStringTypes);
                            Object channelDescStringResult;
                            try {
                                channelDescStringMethod.setAccessible(true);
                                channelDescStringResult = channelDescStringMethod.invoke(context, channelDescStringArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            channelDesc = (String) channelDescStringResult;
                        } else {
                            channelDesc = FieldNameBuilder.decode("",
                                    (short) (KeyProviderA.seed() ^ 0xffffcb7a), (short) (KeyProviderA.seed() ^ 0xffff873c));
                        }
                        // Importance is derived from priority by BroadcastSender.toImportance, so
                        // a priority from resources or from the category properties shapes the
                        // channel as well.
                        NotificationChannel channel = new NotificationChannel(channelId, channelName, BroadcastSender.toImportance(priority));
                        NotificationChannelDescriptionHelper.setDescription(channel, channelDesc);
                        // Lights are always enabled on the channel, whatever the lights setting
                        // says; vibration follows the vibrate flag set above.
                        NotificationLights.setLightsEnabled(channel, true);
                        NotificationChannelUtil3.setVibrationEnabled(channel, vibrate);
                        PreferenceStore badgePreferences = ViewRouter.environmentChecker;
                        boolean showBadgeDefault = NotificationSettingsManager.TRUE_VALUE;
                        // Badge display follows a preference whose default is
                        // NotificationSettingsManager.TRUE_VALUE.
                        ChannelBadgeHelper.setShowBadge(channel,
                                badgePreferences.getBoolean2(ReflectionUtil2.decodeName("",
                                (short) (PcgRandom.seed() ^ 0xfffff1a7)), showBadgeDefault));
                        NotificationChannelHelper11.createChannel(channelManager, channel);
                        // The builder is tied to the channel id only after
                        // NotificationChannelHelper11.createChannel has been called with it.
                        builder.setChannelId(channelId);
                    }

                    // Color is applied only when ColorValidator accepts the string, and any
                    // exception from parsing it is swallowed, so the notification is still posted
                    // without a color.
                    if (color != null && ColorValidator.isValid(color)) {
                        try {
                            builder.setColor(ColorParser.parseColor(color));
                        } catch (Exception e) {
                        }
                    }

                    // build() runs after every builder setting, channel and color included, so
                    // later changes to the builder would not reach the posted notification.
                    Notification noti = builder.build();
                    // create the notification
                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                    // Posting under messageId replaces any notification still shown with the same
                    // id, which happens whenever the push counter has wrapped around.
                    notificationManager.notify(messageId, noti);
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the given Throwable is thrown
        // unchanged. Callers write throw sneakyThrow(t); T is then inferred as RuntimeException,
        // so no throws clause is needed, and the RuntimeException return type lets the statement
        // end the branch even though the method never returns.
        throw (T) thrown;
    }
}
