/*
 * Turns each incoming Firebase data message into one of three outcomes: a direct
 * BroadcastSender.dispatch of the payload, a hand-off to the local service, or a system
 * notification. A BroadcastSender mode and a flag entry in the payload choose among them. For the
 * notification, showPushMessageNotification reads a run of app string resources, looked up by
 * names built at runtime, to decide the title, text, small icon, sound, vibration, lights,
 * priority, visibility, colour, action buttons and, on one branch, a NotificationChannel. Two
 * static counters set the IDs. sequenceNumber numbers notifications from 1 up to getMaxCount, and
 * rotatingId numbers action PendingIntents in a range just above that, so the two kinds of request
 * code do not collide. Classes and methods are mostly reached through Class.forName and
 * Method.invoke, and every InvocationTargetException is unwrapped so the underlying failure
 * reaches the caller.
 */
package com.solvavo.fcm;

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

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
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

import melvoRix.ui.NotificationChannelUtil;
import melvoRix.ui.ColorParser;
import melvoRix.ui.PreferenceStore;
import melvoRix.ui.ColorValidator;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.Reflector;
import melvoRix.ui.ReflectionHelper;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.KeyProviderC;
import melvoRix.ui.NotificationChannelHelper3;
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
import melvoRix.ui.NotificationLightHelper;
import melvoRix.ui.NotificationChannelUtil3;
import melvoRix.ui.NotificationSettingsManager;
import melvoRix.ui.LaunchIntentHandler;
import melvoRix.ui.ReflectiveLauncher;
import melvoRix.ui.ReflectionUtil2;
import melvoRix.ui.ReflectionUtil3;
import melvoRix.ui.ViewRouter;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.KeyProviderB;
import melvoRix.ui.NotificationHelper;
import melvoRix.ui.KeyProviderA;

/**
 * Firebase calls into this service for each message and token. The two static counters below are
 * shared by every instance in the process, so notification IDs keep rotating across messages and
 * service restarts within one process.
 */
public class KonyFCMService extends FirebaseMessagingService {
    /**
     * Value of an action's third field that keeps the action on the wearable extender only. It is
     * compared against the Integer parsed from that field.
     */
    public static final Integer ACTION_VISIBLEON_WATCH_ONLY = 0;
    /**
     * Value of an action's third field meaning the action is shown both on the wearable extender
     * and as a regular notification button. The shown code never compares against it; any value
     * other than ACTION_VISIBLEON_WATCH_ONLY gives this behaviour.
     */
    public static final Integer ACTION_VISIBLEON_BOTH = 1;
    /**
     * Last notification ID handed out by nextSequence. It runs from 1 up to getMaxCount and then
     * wraps to 1, and it starts at 0 so the first call yields 1.
     */
    private static int sequenceNumber = 0;
    /**
     * Last request code handed out by nextActionId for action PendingIntents. It stays within
     * getMaxCount + 1 to getMaxCount * 3 + 1 once used, which is above every notification ID.
     */
    private static int rotatingId = 0;
    /**
     * Tag passed as the second argument to every KonyApplication log call in this class.
     */
    String logTag = "";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        try {
            // The superclass handler runs first, before any routing decision.
            super.onMessageReceived(message);
            // Logs receipt of the message at level 0 before the payload is examined.
            KonyApplication.getInstance().log(0, this.logTag, Reflector.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd9f1), (short) (MersenneTwisterRandom.nextInt() ^ 0xfffffc7f)));
            // The payload is split once into parallel key and value arrays (index 0 keys, index 1
            // values). Both dispatch calls below reuse this pair, and both entries are null when
            // the payload is empty.
            ArrayList<String[]> entries = splitEntries(message.getData());
            // In mode 1 the payload goes straight to BroadcastSender.dispatch and nothing else
            // runs. There is no service start, no appModeActive update and no notification.
            if (BroadcastSender.getMode() == 1) {
                BroadcastSender.dispatch(entries.get(0), entries.get(1), null);
            } else {
                // appModeActive is rewritten on every non-mode-1 message from the current appMode,
                // so it is true exactly when appMode is 1 at receipt time.
                if (KonyMain.appMode == 1) {
                    KonyMain.appModeActive = true;
                } else {
                    KonyMain.appModeActive = false;
                }
                Set<String> keys2 = message.getData().keySet();
                // The payload key whose value picks the service path. Its name is produced at
                // runtime from key-provider values.
                String flagKey = ReflectionUtil3.decodeString("", (short) (KeyProviderA.getKey() ^ 0xfffff673), (short) (KeyProviderA.getKey() ^ 0xfffffe0f));
                // Both conditions are needed for the service path: the key must be present and its
                // value must equal the expected token exactly. Objects.equals makes this a
                // case-sensitive match that tolerates a null value. Any other payload falls
                // through to the notification path.
                if (keys2.contains(flagKey) && Objects.equals(message.getData().get(flagKey), ReflectionUtil2.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x1df4)))) {
                    // Start the local service once before handing the message over
                    if (!KonyMain.localServiceStarted && (KonyMain.vy < 26 || KonyMain.zy < 26)) {
                        // First step of starting the service: a class is loaded by a name produced
                        // at runtime. Below, one of its public no-argument methods, also named at
                        // runtime, is invoked on this service and its result is used as the
                        // Context for the service Intent.
                        Class<?> launcherClass2 = Class.forName(ReflectiveLauncher.decodeString("", (short) (RandomSource.nextInt2() ^ 0x16f5), (short) (RandomSource.nextInt2() ^ 0x48de)));
                        Class<?>[] contextParams = new Class[0];
                        Object[] contextArgs = new Object[0];
                        short contextMethodKey = (short) (RandomSource.nextInt2() ^ 0x317d);
                        short contextMethodOffset = (short) (RandomSource.nextInt2() ^ 0x543d);
                        // The name buffer holds 21 code points. A longer name would overflow the
                        // array with ArrayIndexOutOfBoundsException, which the outer catch
                        // rethrows.
                        int[] contextMethodChars = new int[21];
                        CodePointIterator contextMethodIterator = new CodePointIterator("");
                        int contextMethodLength = 0;
                        while (contextMethodIterator.hasNext()) {
                            int codePoint = contextMethodIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            // Each code point is mapped by CharDecoder to an index, shifted by key
                            // + position − offset, and mapped back. For example, at position 2 the
                            // shift is contextMethodKey + 2 − contextMethodOffset.
                            contextMethodChars[contextMethodLength] = decoder.fromIndex(contextMethodKey + contextMethodLength + decoder.toIndex(codePoint) - contextMethodOffset);
                            contextMethodLength++;
                        }
                        Method contextMethod = launcherClass2.getMethod(new String(contextMethodChars, 0, contextMethodLength), contextParams);
                        Object contextObj;
                        try {
                            // setAccessible is applied before invoke. An InvocationTargetException
                            // is unwrapped so the caller sees the exception the target method
                            // threw, not the reflection wrapper.
                            contextMethod.setAccessible(true);
                            contextObj = contextMethod.invoke(this, contextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        Context context2 = (Context) contextObj;
                        // Explicit Intent aimed at KonyLocalService, built on the Context obtained
                        // just above.
                        Intent localServiceIntent = new Intent(context2, KonyLocalService.class);
                        short serviceClassKey = (short) (PcgRandom.getSeedValue() ^ 0xffff8e08);
                        int[] serviceClassChars = new int[23];
                        CodePointIterator serviceClassIterator = new CodePointIterator("");
                        int serviceClassLength = 0;
                        while (serviceClassIterator.hasNext()) {
                            int codePoint = serviceClassIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            // The shift here is twice the key plus the position. At position 3
                            // that is serviceClassKey * 2 + 3 added to the character's index.
                            serviceClassChars[serviceClassLength] = decoder.fromIndex(serviceClassKey + serviceClassKey + serviceClassLength + decoder.toIndex(codePoint));
                            serviceClassLength++;
                        }
                        Class<?> serviceClass = Class.forName(new String(serviceClassChars, 0, serviceClassLength));
                        Class<?>[] serviceContextParams = new Class[0];
                        Object[] serviceContextArgs = new Object[0];
                        short serviceContextKey = (short) (KeyProviderA.getKey() ^ 0xffffdef2);
                        int[] serviceContextChars = new int[21];
                        CodePointIterator serviceContextIterator = new CodePointIterator("");
                        int serviceContextLength = 0;
                        while (serviceContextIterator.hasNext()) {
                            int codePoint = serviceContextIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            // The shift is the key XORed with the position, added to the index.
                            // Position 0 therefore uses the bare key, and position 1 flips its
                            // lowest bit.
                            serviceContextChars[serviceContextLength] = decoder.fromIndex((serviceContextKey ^ serviceContextLength) + decoder.toIndex(codePoint));
                            serviceContextLength++;
                        }
                        Method serviceContextMethod = serviceClass.getMethod(new String(serviceContextChars, 0, serviceContextLength), serviceContextParams);
                        Object serviceContextObj;
                        try {
                            serviceContextMethod.setAccessible(true);
                            // This no-argument method is invoked on the service itself, not on
                            // context2. Its Context result becomes the receiver for the start call
                            // below.
                            serviceContextObj = serviceContextMethod.invoke(this, serviceContextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        Context serviceContext = (Context) serviceContextObj;
                        // Class declaring the method that will receive the service Intent. Its one
                        // parameter type is itself loaded by a runtime name just below.
                        Class<?> startServiceClass = Class.forName(ReflectionHelper.decodeString("", (short) (SeedProvider.getSeed() ^ 0x379a), (short) (SeedProvider.getSeed() ^ 0x112c)));
                        Class<?>[] startServiceParams = new Class[1];
                        short intentClassKey = (short) (RandomSource.nextInt2() ^ 0x63f3);
                        short intentClassStep = (short) (RandomSource.nextInt2() ^ 0x60bb);
                        int[] intentClassChars = new int[22];
                        CodePointIterator intentClassIterator = new CodePointIterator("");
                        int intentClassLength = 0;
                        while (intentClassIterator.hasNext()) {
                            int codePoint = intentClassIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            // KeyTable.KEYS is indexed modulo its length, so names longer than the
                            // table reuse it from the start. By Java precedence the XOR applies to
                            // (position * step + key). With a 4-entry table, position 5 uses
                            // KEYS[1] ^ (5 * intentClassStep + intentClassKey).
                            intentClassChars[intentClassLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (KeyTable.KEYS[intentClassLength % KeyTable.KEYS.length] ^ intentClassLength * intentClassStep + intentClassKey));
                            intentClassLength++;
                        }
                        startServiceParams[0] = Class.forName(new String(intentClassChars, 0, intentClassLength));
                        Object[] startServiceArgs = {localServiceIntent};
                        short startServiceKey = (short) (KeyVault.getCachedValue() ^ 0xd1f);
                        int[] startServiceChars = new int[12];
                        CodePointIterator startServiceIterator = new CodePointIterator("");
                        int startServiceLength = 0;
                        while (startServiceIterator.hasNext()) {
                            int codePoint = startServiceIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            // The shift is three times the key plus the position, subtracted from
                            // the index. The buffer caps this method name at 12 code points.
                            startServiceChars[startServiceLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (startServiceKey + startServiceKey + startServiceKey + startServiceLength));
                            startServiceLength++;
                        }
                        Method startServiceMethod = startServiceClass.getMethod(new String(startServiceChars, 0, startServiceLength), startServiceParams);
                        try {
                            startServiceMethod.setAccessible(true);
                            // The start method is invoked on serviceContext with the
                            // KonyLocalService Intent as its only argument.
                            startServiceMethod.invoke(serviceContext, startServiceArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // The flag is set only after the start call returned normally. If any step
                        // above throws, the flag stays false and the start is tried again on the
                        // next matching message.
                        KonyMain.localServiceStarted = true;
                    }
                    // The payload reaches the service path whether or not a start was attempted on
                    // this message; a service already started earlier is not restarted.
                    BroadcastSender.dispatchToService(entries.get(0), entries.get(1), null);
                } else {
                    // Notification path. A class is loaded by runtime name and a no-argument
                    // method on it is invoked on this service to obtain the Context used for every
                    // resource and system lookup in showPushMessageNotification.
                    Class<?> appClass = Class.forName(StringDecoder.decodeWithOffset("", (short) (KeyVault.getCachedValue() ^ 0x7d85), (short) (KeyVault.getCachedValue() ^ 0x47ab)));
                    Class<?>[] contextParams = new Class[0];
                    Object[] contextArgs = new Object[0];
                    Method contextMethod = appClass.getMethod(StringDecoder.decodeWithKey("", (short) (KeyProviderB.getKey() ^ 0xffffda5b)), contextParams);
                    Object contextObj;
                    try {
                        contextMethod.setAccessible(true);
                        contextObj = contextMethod.invoke(this, contextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // Both the raw payload map and the Context are passed on. The split arrays are
                    // rebuilt later, inside the PendingIntent factories.
                    showPushMessageNotification((Context) contextObj, message.getData());
                }
            }
        } catch (Throwable thrown) {
            // The return type of rethrowUnchecked lets this be written as a throw statement; the
            // call itself always throws the original Throwable unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        LaunchIntentHandler.clearLaunchState();
        super.handleIntent(intent);
    }

    @Override
    public void onNewToken(String tokenString) {
        super.onNewToken(tokenString);
    }

    /**
     * Builds and posts one notification from the payload, driven by string resources in the app's
     * package. Nothing is posted unless the first flag resource reads enabledValue, compared
     * case-insensitively; otherwise the method returns silently. Title and text go through
     * fallback chains over payload keys and resources. Sound, vibration, lights, priority,
     * visibility, colour and actions each come from their own resource or payload entry. The
     * notification ID comes from nextSequence and is also the content intent's request code.
     * Reflective failures propagate as thrown.
     */
    public void showPushMessageNotification(Context context, Map<String, String> data) throws Throwable {
        // Loads, by a runtime name of at most 23 code points, the class whose no-argument method
        // gives the package name used as the third argument of every getIdentifier call and for
        // the action icons.
        short contextClassKey = (short) (RandomSource.nextInt2() ^ 0x6a71);
        int[] contextClassChars = new int[23];
        CodePointIterator contextClassIterator = new CodePointIterator("");
        // Declared here but used only by the small-icon branch below. It starts at 0 so that loop
        // fills its 12-slot buffer from the start.
        int iconResourcesMethodLength = 0;
        int contextClassLength = 0;
        while (contextClassIterator.hasNext()) {
            int codePoint = contextClassIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            contextClassChars[contextClassLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (contextClassKey + contextClassLength));
            contextClassLength++;
        }
        Class<?> helperClass = Class.forName(new String(contextClassChars, 0, contextClassLength));
        Class<?>[] packageParams = new Class[0];
        Object[] packageArgs = new Object[0];
        short packageMethodKey = (short) (KeyProviderC.getKey() ^ 0x244f);
        short packageMethodOffset = (short) (KeyProviderC.getKey() ^ 0x443e);
        int[] packageMethodChars = new int[14];
        CodePointIterator packageMethodIterator = new CodePointIterator("");
        int packageMethodLength = 0;
        while (packageMethodIterator.hasNext()) {
            int codePoint = packageMethodIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // The shift is key + position + offset, all added to the index.
            packageMethodChars[packageMethodLength] = decoder.fromIndex(packageMethodKey + packageMethodLength + decoder.toIndex(codePoint) + packageMethodOffset);
            packageMethodLength++;
        }
        Method packageMethod = helperClass.getMethod(new String(packageMethodChars, 0, packageMethodLength), packageParams);
        Object packageObj;
        try {
            packageMethod.setAccessible(true);
            // Invoked on the passed-in context, not on this service. The String result is the
            // packageName reused throughout the method.
            packageObj = packageMethod.invoke(context, packageArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        String packageName = (String) packageObj;
        short resourceClassKey = (short) (KeyProviderB.getKey() ^ 0xffff8cdf);
        int[] resourceClassChars = new int[23];
        CodePointIterator resourceClassIterator = new CodePointIterator("");
        int resourceClassLength = 0;
        while (resourceClassIterator.hasNext()) {
            int codePoint = resourceClassIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // The shift is key plus position, added. Position 0 therefore shifts by the bare key.
            resourceClassChars[resourceClassLength] = decoder.fromIndex(resourceClassKey + resourceClassLength + decoder.toIndex(codePoint));
            resourceClassLength++;
        }
        Class<?> resourceClass = Class.forName(new String(resourceClassChars, 0, resourceClassLength));
        Class<?>[] resourcesParams = new Class[0];
        Object[] resourcesArgs = new Object[0];
        short resourcesMethodKey = (short) (KeyVault.getCachedValue() ^ 0x2e3a);
        int[] resourcesMethodChars = new int[12];
        CodePointIterator resourcesMethodIterator = new CodePointIterator("");
        int resourcesMethodLength = 0;
        while (resourcesMethodIterator.hasNext()) {
            int codePoint = resourcesMethodIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // The shift is twice the key plus the position, subtracted from the index.
            resourcesMethodChars[resourcesMethodLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (resourcesMethodKey + resourcesMethodKey + resourcesMethodLength));
            resourcesMethodLength++;
        }
        Method resourcesMethod = resourceClass.getMethod(new String(resourcesMethodChars, 0, resourcesMethodLength), resourcesParams);
        Object resourcesObj;
        try {
            resourcesMethod.setAccessible(true);
            // The Resources obtained here serve only the first flag lookup; later lookups fetch
            // Resources afresh through separate reflective calls.
            resourcesObj = resourcesMethod.invoke(context, resourcesArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Resources resources = (Resources) resourcesObj;
        short flagNameKey = (short) (KeyProviderB.getKey() ^ 0xfffff201);
        int[] flagNameChars = new int[15];
        CodePointIterator flagNameIterator = new CodePointIterator("");
        int flagNameLength = 0;
        while (flagNameIterator.hasNext()) {
            int codePoint = flagNameIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // The shift is three times the key plus the position. The flag resource name is capped
            // at 15 code points.
            flagNameChars[flagNameLength] = decoder.fromIndex(flagNameKey + flagNameKey + flagNameKey + flagNameLength + decoder.toIndex(codePoint));
            flagNameLength++;
        }
        String flagName = new String(flagNameChars, 0, flagNameLength);
        // resourceType is the resource type used for every flag and text lookup in this method.
        // The small icon uses iconType instead.
        String resourceType = ReflectUtil.decodeString("", (short) (SeedProvider.getSeed() ^ 0x738));
        // getIdentifier returns 0 when no such resource exists. That 0 is passed unchanged to the
        // string-reading method below, so the outcome of a missing flag depends on that method.
        int flagId = resources.getIdentifier(flagName, resourceType, packageName);
        short stringClassKey = (short) (PcgRandom.getSeedValue() ^ 0xffffa9bd);
        short stringClassOffset = (short) (PcgRandom.getSeedValue() ^ 0xffffdac3);
        int[] stringClassChars = new int[23];
        CodePointIterator stringClassIterator = new CodePointIterator("");
        int stringClassLength = 0;
        while (stringClassIterator.hasNext()) {
            int codePoint = stringClassIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Key plus position, then an offset, all subtracted from the index.
            stringClassChars[stringClassLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (stringClassKey + stringClassLength) - stringClassOffset);
            stringClassLength++;
        }
        Class<?> stringClass = Class.forName(new String(stringClassChars, 0, stringClassLength));
        // The method is looked up with a single int parameter and called with the flag's resource
        // ID, returning the flag's String value.
        Class<?>[] flagParams = {int.class};
        Object[] flagArgs = {flagId};
        short stringMethodKey = (short) (RandomSource.nextInt2() ^ 0xdf3);
        short stringMethodOffset = (short) (RandomSource.nextInt2() ^ 0x6081);
        int[] stringMethodChars = new int[9];
        CodePointIterator stringMethodIterator = new CodePointIterator("");
        int stringMethodLength = 0;
        while (stringMethodIterator.hasNext()) {
            int codePoint = stringMethodIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Subtracts key + position, then adds the offset back.
            stringMethodChars[stringMethodLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (stringMethodKey + stringMethodLength) + stringMethodOffset);
            stringMethodLength++;
        }
        Method stringMethod = stringClass.getMethod(new String(stringMethodChars, 0, stringMethodLength), flagParams);
        Object flagObj;
        try {
            stringMethod.setAccessible(true);
            flagObj = stringMethod.invoke(context, flagArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        String iconKey = (String) flagObj;
        // A null flag value ends the method without posting anything.
        if (iconKey != null) {
            // enabledValue is the single token every boolean-like resource below is compared
            // against, always with equalsIgnoreCase: title keys, message keys, sound, vibrate,
            // lights and the extra default flag.
            String enabledValue = ReflectionUtil2.decodeString("", (short) (SeedProvider.getSeed() ^ 0x36e6));
            if (iconKey.equalsIgnoreCase(enabledValue)) {
                // Start of small-icon resolution. The icon name may come from a custom string
                // resource, from a default string resource, or finally from
                // KonyMain.getDefaultIconName.
                Class<?> setSmallIconClass = Class.forName(ReflectiveLauncher.decodeString("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffac75), (short) (MersenneTwisterRandom.nextInt() ^ 0xffff908e)));
                Class<?>[] resources2Params = new Class[0];
                Object[] resources2Args = new Object[0];
                short resources2MethodKey = (short) (PcgRandom.getSeedValue() ^ 0xfffff0ad);
                short resources2MethodOffset = (short) (PcgRandom.getSeedValue() ^ 0xffffc83b);
                int[] resources2MethodChars = new int[12];
                CodePointIterator resources2MethodIterator = new CodePointIterator("");
                while (resources2MethodIterator.hasNext()) {
                    int codePoint = resources2MethodIterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    // Uses the counter declared at the top of the method. The shift is key +
                    // position − offset, added to the index.
                    resources2MethodChars[iconResourcesMethodLength] = decoder.fromIndex(resources2MethodKey + iconResourcesMethodLength + decoder.toIndex(codePoint) - resources2MethodOffset);
                    iconResourcesMethodLength++;
                }
                Method resources2Method = setSmallIconClass.getMethod(new String(resources2MethodChars, 0, iconResourcesMethodLength), resources2Params);
                Object resources2Obj;
                try {
                    resources2Method.setAccessible(true);
                    resources2Obj = resources2Method.invoke(context, resources2Args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Resources resources2 = (Resources) resources2Obj;
                short iconNameKey = (short) (RandomSource.nextInt2() ^ 0x751f);
                int[] iconNameChars = new int[20];
                CodePointIterator iconNameIterator = new CodePointIterator("");
                int iconNameLength = 0;
                while (iconNameIterator.hasNext()) {
                    int codePoint = iconNameIterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    // Twice the key plus the position; the name is capped at 20 code points.
                    iconNameChars[iconNameLength] = decoder.fromIndex(iconNameKey + iconNameKey + iconNameLength + decoder.toIndex(codePoint));
                    iconNameLength++;
                }
                // A 0 result means no custom-icon-name resource exists in the package, and
                // iconKey2 becomes null below.
                int customSmallIconId = resources2.getIdentifier(new String(iconNameChars, 0, iconNameLength), resourceType, packageName);
                String iconKey2;
                if (customSmallIconId != 0) {
                    // Reads the custom icon name string by its resource ID through a one-int
                    // reflective method.
                    Class<?> iconStringClass = Class.forName(ReflectionUtil2.decodeText("", (short) (KeyProviderA.getKey() ^ 0xffff8fc8)));
                    Class<?>[] iconStringParams = {int.class};
                    Object[] iconStringArgs = {customSmallIconId};
                    Method iconStringMethod = iconStringClass.getMethod(ReflectionHelper.decodeString("", (short) (SeedProvider.getSeed() ^ 0x57fe), (short) (SeedProvider.getSeed() ^ 0x1bff)), iconStringParams);
                    Object iconStringObj;
                    try {
                        iconStringMethod.setAccessible(true);
                        iconStringObj = iconStringMethod.invoke(context, iconStringArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    iconKey2 = (String) iconStringObj;
                } else {
                    iconKey2 = null;
                }
                // Falls back to the default icon name when none is configured or the placeholder is set
                iconLookup: {
                    // The default lookup is skipped only when iconKey2 is non-null and differs
                    // from the 4-code-point placeholder. A null name, or one equal to the
                    // placeholder, falls through to it.
                    if (iconKey2 != null) {
                        short placeholderKey = (short) (SeedProvider.getSeed() ^ 0x3b5b);
                        short placeholderStep = (short) (SeedProvider.getSeed() ^ 0x7f85);
                        int[] placeholderChars = new int[4];
                        CodePointIterator placeholderIterator = new CodePointIterator("");
                        int placeholderLength = 0;
                        while (placeholderIterator.hasNext()) {
                            int codePoint = placeholderIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            // Same table-based transform as the other KeyTable loops:
                            // KEYS[position mod length] XOR (position * step + key), subtracted
                            // from the index.
                            placeholderChars[placeholderLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (KeyTable.KEYS[placeholderLength % KeyTable.KEYS.length] ^ placeholderLength * placeholderStep + placeholderKey));
                            placeholderLength++;
                        }
                        if (!Objects.equals(iconKey2, new String(placeholderChars, 0, placeholderLength))) {
                            // Keeps the configured custom icon name and skips the default-name
                            // lookup.
                            break iconLookup;
                        }
                    }
                    Class<?> getResourcesClass2 = Class.forName(KeyTable.decodeValue("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffec10)));
                    Class<?>[] mavenResourcesParams = new Class[0];
                    Object[] mavenResourcesArgs = new Object[0];
                    Method mavenResourcesMethod = getResourcesClass2.getMethod(StringDecoder.decodeWithOffset("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8f9e), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffbc4c)), mavenResourcesParams);
                    Object mavenResourcesObj;
                    try {
                        mavenResourcesMethod.setAccessible(true);
                        mavenResourcesObj = mavenResourcesMethod.invoke(context, mavenResourcesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // ID of the string resource holding the default icon name. It is looked up
                    // with resourceType, so it names a string, not the icon itself.
                    int mavenIconId = ((Resources) mavenResourcesObj).getIdentifier(StringDecoder.decodeWithKey("", (short) (RandomSource.nextInt2() ^ 0x57af)), resourceType, packageName);
                    short defaultIconClassKey = (short) (KeyVault.getCachedValue() ^ 0x2513);
                    int[] defaultIconClassChars = new int[23];
                    CodePointIterator defaultIconClassIterator = new CodePointIterator("");
                    int defaultIconClassLength = 0;
                    while (defaultIconClassIterator.hasNext()) {
                        int codePoint = defaultIconClassIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        // Subtracts key plus position from each index; the class name is capped at
                        // 23 code points.
                        defaultIconClassChars[defaultIconClassLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (defaultIconClassKey + defaultIconClassLength));
                        defaultIconClassLength++;
                    }
                    Class<?> defaultIconClass = Class.forName(new String(defaultIconClassChars, 0, defaultIconClassLength));
                    Class<?>[] defaultIconParams = {int.class};
                    Object[] defaultIconArgs = {mavenIconId};
                    short defaultIconMethodKey = (short) (KeyVault.getCachedValue() ^ 0x598b);
                    short defaultIconMethodOffset = (short) (KeyVault.getCachedValue() ^ 0x360a);
                    int[] defaultIconMethodChars = new int[9];
                    CodePointIterator defaultIconMethodIterator = new CodePointIterator("");
                    int defaultIconMethodLength = 0;
                    while (defaultIconMethodIterator.hasNext()) {
                        int codePoint = defaultIconMethodIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        // Adds key + position + offset. The method name is capped at 9 code
                        // points.
                        defaultIconMethodChars[defaultIconMethodLength] = decoder.fromIndex(defaultIconMethodKey + defaultIconMethodLength + decoder.toIndex(codePoint) + defaultIconMethodOffset);
                        defaultIconMethodLength++;
                    }
                    Method defaultIconMethod = defaultIconClass.getMethod(new String(defaultIconMethodChars, 0, defaultIconMethodLength), defaultIconParams);
                    Object defaultIconObj;
                    try {
                        defaultIconMethod.setAccessible(true);
                        defaultIconObj = defaultIconMethod.invoke(context, defaultIconArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // From here iconKey2 holds whatever the default-name resource returned, which
                    // may be null if that method returns null.
                    iconKey2 = (String) defaultIconObj;
                }
                Class<?> appClass2 = Class.forName(KeyTable.decodeName("", (short) (SeedProvider.getSeed() ^ 0x7bf5)));
                Class<?>[] iconResourcesParams = new Class[0];
                Object[] iconResourcesArgs = new Object[0];
                Method iconResourcesMethod = appClass2.getMethod(KeyTable.decodeKey("", (short) (PcgRandom.getSeedValue() ^ 0xffff80a5)), iconResourcesParams);
                Object iconResourcesObj;
                try {
                    iconResourcesMethod.setAccessible(true);
                    iconResourcesObj = iconResourcesMethod.invoke(context, iconResourcesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Resources iconResources = (Resources) iconResourcesObj;
                String iconType = ReflectUtil.decodeName("", (short) (KeyProviderA.getKey() ^ 0xffff8d8e));
                // The icon itself is looked up under iconType, a different type from resourceType.
                // A 0 result means the named icon does not exist.
                int smallIconId = iconResources.getIdentifier(iconKey2, iconType, packageName);
                if (smallIconId == 0) {
                    Class<?> fallbackIconClass = Class.forName(ReflectUtil.decodeString("", (short) (SeedProvider.getSeed() ^ 0x2383)));
                    Class<?>[] fallbackIconParams = new Class[0];
                    Object[] fallbackIconArgs = new Object[0];
                    Method fallbackIconMethod = fallbackIconClass.getMethod(Reflector.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffff91d8), (short) (PcgRandom.getSeedValue() ^ 0xffffbbb8)), fallbackIconParams);
                    Object fallbackIconObj;
                    try {
                        fallbackIconMethod.setAccessible(true);
                        fallbackIconObj = fallbackIconMethod.invoke(context, fallbackIconArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // Last fallback: the name from KonyMain.getDefaultIconName under the same type
                    // and package. This ID may still be 0 and is used as is.
                    smallIconId = ((Resources) fallbackIconObj).getIdentifier(KonyMain.getDefaultIconName(), iconType, packageName);
                }
                Object[] titleFlagArgs = new Object[1];
                Class<?> titleFlagResourcesClass = Class.forName(ReflectionUtil3.decodeString("", (short) (KeyProviderB.getKey() ^ 0xffffd66a), (short) (KeyProviderB.getKey() ^ 0xffffdeb4)));
                Class<?>[] titleFlagResourcesParams = new Class[0];
                Object[] titleFlagResourcesArgs = new Object[0];
                Method titleFlagResourcesMethod = titleFlagResourcesClass.getMethod(ReflectionUtil2.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffffb326)), titleFlagResourcesParams);
                Object titleFlagResourcesObj;
                try {
                    titleFlagResourcesMethod.setAccessible(true);
                    titleFlagResourcesObj = titleFlagResourcesMethod.invoke(context, titleFlagResourcesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // ID of the flag resource that enables the list-of-title-keys lookup further
                // below.
                int titleFlagId = ((Resources) titleFlagResourcesObj).getIdentifier(ReflectiveLauncher.decodeString("", (short) (RandomSource.nextInt2() ^ 0x6658), (short) (RandomSource.nextInt2() ^ 0x8ff)), resourceType, packageName);
                Class<?> titleFlagClass = Class.forName(StringDecoder.decodeWithShift("", (short) (RandomSource.nextInt2() ^ 0x580b), (short) (RandomSource.nextInt2() ^ 0x464e)));
                Class<?>[] titleFlagParams = {int.class};
                titleFlagArgs[0] = titleFlagId;
                Method titleFlagMethod = titleFlagClass.getMethod(KeyTable.decodeText("", (short) (KeyVault.getCachedValue() ^ 0x1361)), titleFlagParams);
                Object titleFlagObj;
                try {
                    titleFlagMethod.setAccessible(true);
                    titleFlagObj = titleFlagMethod.invoke(context, titleFlagArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Compared with enabledValue only when no title came straight from the payload.
                String titleKeysFlag = (String) titleFlagObj;
                PreferenceStore pref3 = ViewRouter.environmentChecker;
                boolean fallbackFlag = NotificationSettingsManager.respectDefaultTitle;
                // Preference read with NotificationSettingsManager.respectDefaultTitle as its
                // default. When true, title and text are first taken directly from the payload's
                // title and message keys. When false, both start as null, so the resource-driven
                // chains below always run.
                boolean showSystemTitle = pref3.getBoolean2(ReflectionUtil2.decodeText("", (short) (KeyProviderC.getKey() ^ 0x3911)), fallbackFlag);
                String messageKey = ReflectionHelper.decodeString("", (short) (KeyProviderC.getKey() ^ 0x6513), (short) (KeyProviderC.getKey() ^ 0x67af));
                String titleKey = ReflectionUtil.decodeString("", (short) (KeyProviderA.getKey() ^ 0xffffaeb4), (short) (KeyProviderA.getKey() ^ 0xffff8010));
                String customTitle;
                String contentDescription;
                if (showSystemTitle) {
                    customTitle = data.get(titleKey);
                    contentDescription = data.get(messageKey);
                } else {
                    customTitle = null;
                    contentDescription = null;
                }
                // The separator is passed to String.split, which treats it as a regular
                // expression, so any special characters in it act as regex syntax.
                String separator = KeyTable.decodeValue("", (short) (KeyVault.getCachedValue() ^ 0x78d3));
                // Title fallback order: the direct payload title (if enabled), then the first
                // payload value among the keys listed in a resource (if the title keys flag is
                // on), then a default title string resource, then the payload title key again.
                // Each step runs only while customTitle is still null.
                if (customTitle == null) {
                    if (titleKeysFlag != null && titleKeysFlag.equalsIgnoreCase(enabledValue)) {
                        Class<?> appClass5 = Class.forName(StringDecoder.decodeWithOffset("", (short) (KeyProviderA.getKey() ^ 0xfffff4c9), (short) (KeyProviderA.getKey() ^ 0xffff85ff)));
                        Class<?>[] titleKeysResourcesParams = new Class[0];
                        Object[] titleKeysResourcesArgs = new Object[0];
                        Method titleKeysResourcesMethod = appClass5.getMethod(StringDecoder.decodeWithKey("", (short) (RandomSource.nextInt2() ^ 0x2f08)), titleKeysResourcesParams);
                        Object titleKeysResourcesObj;
                        try {
                            titleKeysResourcesMethod.setAccessible(true);
                            titleKeysResourcesObj = titleKeysResourcesMethod.invoke(context, titleKeysResourcesArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // ID of the resource holding the separator-joined list of payload keys to
                        // try for the title. A 0 result skips the list.
                        int bodyKeys = ((Resources) titleKeysResourcesObj).getIdentifier(KeyTable.decodeString("", (short) (KeyProviderB.getKey() ^ 0xffffbdb7)), resourceType, packageName);
                        if (bodyKeys != 0) {
                            Class<?> appClass6 = Class.forName(SystemUtil.decodeString("", (short) (KeyProviderA.getKey() ^ 0xffffaddc), (short) (KeyProviderA.getKey() ^ 0xffff8036)));
                            Class<?>[] localizedKeysParams = {int.class};
                            Object[] localizedKeysArgs = {bodyKeys};
                            Method localizedKeysMethod = appClass6.getMethod(KeyTable.decodeName("", (short) (KeyProviderB.getKey() ^ 0xffffe83d)), localizedKeysParams);
                            Object localizedKeysObj;
                            try {
                                localizedKeysMethod.setAccessible(true);
                                localizedKeysObj = localizedKeysMethod.invoke(context, localizedKeysArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            String localizedKeys = (String) localizedKeysObj;
                            // A null or whitespace-only list is ignored, so blank resources never
                            // trigger lookups of an empty key.
                            if (localizedKeys != null && localizedKeys.trim().length() > 0) {
                                String[] localizedKeyArray = localizedKeys.split(separator);
                                for (int idx = 0; idx < localizedKeyArray.length; idx++) {
                                    // Keys are tried in list order and the first non-null payload
                                    // value wins. If the list splits into k1 and k2 and only k2 is
                                    // present, the title is data.get(k2).
                                    customTitle = data.get(localizedKeyArray[idx]);
                                    if (customTitle != null) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (customTitle == null) {
                        Class<?> appClass7 = Class.forName(KeyTable.decodeKey("", (short) (RandomSource.nextInt2() ^ 0x1c07)));
                        Class<?>[] defaultTitleResourcesParams = new Class[0];
                        Object[] defaultTitleResourcesArgs = new Object[0];
                        Method defaultTitleResourcesMethod = appClass7.getMethod(ReflectUtil.decodeName("", (short) (KeyProviderB.getKey() ^ 0xffffc54d)), defaultTitleResourcesParams);
                        Object[] defaultTitleArgs = new Object[1];
                        Object defaultTitleResourcesObj;
                        try {
                            defaultTitleResourcesMethod.setAccessible(true);
                            defaultTitleResourcesObj = defaultTitleResourcesMethod.invoke(context, defaultTitleResourcesArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // Default title string resource. Whatever it returns, null included,
                        // becomes customTitle.
                        int defaultTitleResource = ((Resources) defaultTitleResourcesObj).getIdentifier(ReflectUtil.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x65ca)), resourceType, packageName);
                        Class<?> appClass9 = Class.forName(Reflector.decode("", (short) (KeyProviderB.getKey() ^ 0xffffd23b), (short) (KeyProviderB.getKey() ^ 0xffff8a2d)));
                        Class<?>[] defaultTitleParams = {int.class};
                        defaultTitleArgs[0] = defaultTitleResource;
                        Method defaultTitleMethod = appClass9.getMethod(ReflectionUtil3.decodeString("", (short) (KeyProviderA.getKey() ^ 0xffffa561), (short) (KeyProviderA.getKey() ^ 0xfffff5e4)), defaultTitleParams);
                        Object defaultTitleObj;
                        try {
                            defaultTitleMethod.setAccessible(true);
                            defaultTitleObj = defaultTitleMethod.invoke(context, defaultTitleArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        customTitle = (String) defaultTitleObj;
                    }
                    // Final title attempt from the payload. If this is still null, the title is
                    // simply left unset on the builder below.
                    if (customTitle == null) {
                        customTitle = data.get(titleKey);
                    }
                }
                Object[] contentArgs = new Object[1];
                Class<?> appClass10 = Class.forName(ReflectionUtil2.decodeString("", (short) (RandomSource.nextInt2() ^ 0x206e)));
                Class<?>[] contentResourcesParams = new Class[0];
                Object[] contentResourcesArgs = new Object[0];
                Method contentResourcesMethod = appClass10.getMethod(ReflectiveLauncher.decodeString("", (short) (RandomSource.nextInt2() ^ 0x5e04), (short) (RandomSource.nextInt2() ^ 0x646a)), contentResourcesParams);
                Object contentResourcesObj;
                try {
                    contentResourcesMethod.setAccessible(true);
                    contentResourcesObj = contentResourcesMethod.invoke(context, contentResourcesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // ID of the flag resource that enables the list-of-message-keys lookup.
                int contentResourceId = ((Resources) contentResourcesObj).getIdentifier(StringDecoder.decodeWithShift("", (short) (SeedProvider.getSeed() ^ 0x4185), (short) (SeedProvider.getSeed() ^ 0x801)), resourceType, packageName);
                Class<?> appClass11 = Class.forName(KeyTable.decodeText("", (short) (RandomSource.nextInt2() ^ 0x4784)));
                Class<?>[] contentParams = {int.class};
                contentArgs[0] = contentResourceId;
                Method contentMethod = appClass11.getMethod(ReflectionUtil2.decodeText("", (short) (KeyProviderA.getKey() ^ 0xfffff612)), contentParams);
                Object contentObj;
                try {
                    contentMethod.setAccessible(true);
                    contentObj = contentMethod.invoke(context, contentArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                String messageKeysFlag = (String) contentObj;
                // Text fallback order when no text came directly from the payload. If the message
                // keys flag is on: the first payload value among the listed keys, then the payload
                // message key, then the first payload entry. In every case a default text string
                // resource is used if text is still null.
                if (contentDescription == null) {
                    if (messageKeysFlag != null && messageKeysFlag.equalsIgnoreCase(enabledValue)) {
                        Class<?> appClass13 = Class.forName(ReflectionHelper.decodeString("", (short) (RandomSource.nextInt2() ^ 0x7fef), (short) (RandomSource.nextInt2() ^ 0x3f5)));
                        Class<?>[] longKeysResourcesParams = new Class[0];
                        Object[] longKeysResourcesArgs = new Object[0];
                        Method longKeysResourcesMethod = appClass13.getMethod(ReflectionUtil.decodeString("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd3c1), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffba94)), longKeysResourcesParams);
                        Object longKeysResourcesObj;
                        try {
                            longKeysResourcesMethod.setAccessible(true);
                            longKeysResourcesObj = longKeysResourcesMethod.invoke(context, longKeysResourcesArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // ID of the resource holding the separator-joined list of payload keys to
                        // try for the text.
                        int textKeyId = ((Resources) longKeysResourcesObj).getIdentifier(KeyTable.decodeValue("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffdc46)), resourceType, packageName);
                        if (textKeyId != 0) {
                            Class<?> appClass16 = Class.forName(StringDecoder.decodeWithOffset("", (short) (KeyProviderB.getKey() ^ 0xffffc085), (short) (KeyProviderB.getKey() ^ 0xffffe710)));
                            Class<?>[] longKeysParams = {int.class};
                            Object[] longKeysArgs = {textKeyId};
                            Method longKeysMethod = appClass16.getMethod(StringDecoder.decodeWithKey("", (short) (KeyProviderC.getKey() ^ 0x73be)), longKeysParams);
                            Object longKeysObj;
                            try {
                                longKeysMethod.setAccessible(true);
                                longKeysObj = longKeysMethod.invoke(context, longKeysArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            String longKeys = (String) longKeysObj;
                            if (longKeys != null && longKeys.trim().length() > 0) {
                                String[] longKeyArray = longKeys.split(separator);
                                for (int idx2 = 0; idx2 < longKeyArray.length; idx2++) {
                                    // Same first-non-null-wins rule as for the title keys, in list
                                    // order.
                                    contentDescription = data.get(longKeyArray[idx2]);
                                    if (contentDescription != null) {
                                        break;
                                    }
                                }
                            }
                        }
                        if (contentDescription == null) {
                            contentDescription = data.get(messageKey);
                        }
                        if (contentDescription == null) {
                            // Uses the value of the first payload entry
                            Set<String> dataKeys = data.keySet();
                            Iterator<String> dataKeysIt;
                            String firstKey;
                            // The first key follows the map's iteration order. On an empty map
                            // firstKey stays null and data.get(null) is tried.
                            if (dataKeys != null && !dataKeys.isEmpty() && (dataKeysIt = dataKeys.iterator()).hasNext()) {
                                firstKey = dataKeysIt.next();
                            } else {
                                firstKey = null;
                            }
                            contentDescription = data.get(firstKey);
                        }
                    }
                    if (contentDescription == null) {
                        Object[] messageArgs2 = new Object[1];
                        Class<?> appClass18 = Class.forName(KeyTable.decodeString("", (short) (RandomSource.nextInt2() ^ 0x2af5)));
                        Class<?>[] resources18Params = new Class[0];
                        Object[] resources18Args = new Object[0];
                        Method resources18Method = appClass18.getMethod(SystemUtil.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffffa897), (short) (PcgRandom.getSeedValue() ^ 0xffffc50c)), resources18Params);
                        Object resources18Obj;
                        try {
                            resources18Method.setAccessible(true);
                            resources18Obj = resources18Method.invoke(context, resources18Args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // Default message text resource. Its value becomes the text even if null,
                        // and setContentText then receives that value.
                        int messageResourceId2 = ((Resources) resources18Obj).getIdentifier(KeyTable.decodeName("", (short) (KeyProviderB.getKey() ^ 0xfffff6af)), resourceType, packageName);
                        Class<?> appClass19 = Class.forName(KeyTable.decodeKey("", (short) (KeyVault.getCachedValue() ^ 0x752f)));
                        Class<?>[] messageParams2 = {int.class};
                        messageArgs2[0] = messageResourceId2;
                        Method messageMethod2 = appClass19.getMethod(ReflectUtil.decodeName("", (short) (KeyVault.getCachedValue() ^ 0x6c71)), messageParams2);
                        Object messageObj2;
                        try {
                            messageMethod2.setAccessible(true);
                            messageObj2 = messageMethod2.invoke(context, messageArgs2);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        contentDescription = (String) messageObj2;
                    }
                }
                Object[] soundFlagArgs = new Object[1];
                Class<?> soundResourcesClass = Class.forName(ReflectUtil.decodeString("", (short) (KeyProviderC.getKey() ^ 0x2ae6)));
                Class<?>[] soundResourcesParams = new Class[0];
                Object[] soundResourcesArgs = new Object[0];
                Method soundResourcesMethod = soundResourcesClass.getMethod(Reflector.decode("", (short) (SeedProvider.getSeed() ^ 0x7196), (short) (SeedProvider.getSeed() ^ 0x1ccd)), soundResourcesParams);
                Object soundResourcesObj;
                try {
                    soundResourcesMethod.setAccessible(true);
                    soundResourcesObj = soundResourcesMethod.invoke(context, soundResourcesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // ID of the flag resource that adds the sound bit to the notification defaults.
                int soundFlagResourceId = ((Resources) soundResourcesObj).getIdentifier(ReflectionUtil3.decodeString("", (short) (RandomSource.nextInt2() ^ 0x3f89), (short) (RandomSource.nextInt2() ^ 0x3eee)), resourceType, packageName);
                Class<?> appClass27 = Class.forName(ReflectionUtil2.decodeString("", (short) (KeyProviderC.getKey() ^ 0x7ff1)));
                Class<?>[] soundFlagParams = {int.class};
                soundFlagArgs[0] = soundFlagResourceId;
                Method soundFlagMethod = appClass27.getMethod(ReflectiveLauncher.decodeString("", (short) (KeyVault.getCachedValue() ^ 0xf98), (short) (KeyVault.getCachedValue() ^ 0xde8)), soundFlagParams);
                Object soundFlagObj;
                try {
                    soundFlagMethod.setAccessible(true);
                    soundFlagObj = soundFlagMethod.invoke(context, soundFlagArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                String soundEnabledFlag = (String) soundFlagObj;
                Object[] vibrateFlagArgs = new Object[1];
                Class<?> vibrateResourcesClass = Class.forName(StringDecoder.decodeWithShift("", (short) (KeyProviderC.getKey() ^ 0x246a), (short) (KeyProviderC.getKey() ^ 0x559a)));
                Class<?>[] vibrateResourcesParams = new Class[0];
                Object[] vibrateResourcesArgs = new Object[0];
                Method vibrateResourcesMethod = vibrateResourcesClass.getMethod(KeyTable.decodeText("", (short) (SeedProvider.getSeed() ^ 0x6cae)), vibrateResourcesParams);
                Object vibrateResourcesObj;
                try {
                    vibrateResourcesMethod.setAccessible(true);
                    vibrateResourcesObj = vibrateResourcesMethod.invoke(context, vibrateResourcesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // ID of the flag resource that adds the vibrate bit. The same flag also drives
                // vibration on the channel branch.
                int vibrateFlagResourceId = ((Resources) vibrateResourcesObj).getIdentifier(ReflectionUtil2.decodeText("", (short) (KeyVault.getCachedValue() ^ 0x4692)), resourceType, packageName);
                Class<?> vibrateFlagClass = Class.forName(ReflectionHelper.decodeString("", (short) (SeedProvider.getSeed() ^ 0x7ad2), (short) (SeedProvider.getSeed() ^ 0x5667)));
                Class<?>[] vibrateFlagParams = {int.class};
                vibrateFlagArgs[0] = vibrateFlagResourceId;
                Method vibrateFlagMethod = vibrateFlagClass.getMethod(ReflectionUtil.decodeString("", (short) (SeedProvider.getSeed() ^ 0x7a05), (short) (SeedProvider.getSeed() ^ 0x6b79)), vibrateFlagParams);
                Object vibrateFlagObj;
                try {
                    vibrateFlagMethod.setAccessible(true);
                    vibrateFlagObj = vibrateFlagMethod.invoke(context, vibrateFlagArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                String vibrateEnabledFlag = (String) vibrateFlagObj;
                Object[] lightsFlagArgs = new Object[1];
                Class<?> lightsResourcesClass = Class.forName(KeyTable.decodeValue("", (short) (KeyVault.getCachedValue() ^ 0x4dec)));
                Class<?>[] lightsResourcesParams = new Class[0];
                Object[] lightsResourcesArgs = new Object[0];
                Method lightsResourcesMethod = lightsResourcesClass.getMethod(StringDecoder.decodeWithOffset("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8230), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffffcc)), lightsResourcesParams);
                Object lightsResourcesObj;
                try {
                    lightsResourcesMethod.setAccessible(true);
                    lightsResourcesObj = lightsResourcesMethod.invoke(context, lightsResourcesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // ID of the flag resource that adds the lights bit to the builder defaults. The
                // channel branch enables lights regardless of it.
                int lightsFlagResourceId = ((Resources) lightsResourcesObj).getIdentifier(StringDecoder.decodeWithKey("", (short) (KeyVault.getCachedValue() ^ 0x7ee9)), resourceType, packageName);
                Class<?> lightsFlagClass = Class.forName(KeyTable.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffff8c8e)));
                Class<?>[] lightsFlagParams = {int.class};
                lightsFlagArgs[0] = lightsFlagResourceId;
                Method lightsFlagMethod = lightsFlagClass.getMethod(SystemUtil.decodeString("", (short) (KeyVault.getCachedValue() ^ 0xbc2), (short) (KeyVault.getCachedValue() ^ 0x7c7a)), lightsFlagParams);
                Object lightsFlagObj;
                try {
                    lightsFlagMethod.setAccessible(true);
                    lightsFlagObj = lightsFlagMethod.invoke(context, lightsFlagArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                String lightsEnabledFlag = (String) lightsFlagObj;
                Object[] extraDefaultArgs = new Object[1];
                Class<?> extraDefaultResourcesClass = Class.forName(KeyTable.decodeName("", (short) (PcgRandom.getSeedValue() ^ 0xffffd992)));
                Class<?>[] extraDefaultResourcesParams = new Class[0];
                Object[] extraDefaultResourcesArgs = new Object[0];
                Method extraDefaultResourcesMethod = extraDefaultResourcesClass.getMethod(KeyTable.decodeKey("", (short) (KeyProviderC.getKey() ^ 0x31bb)), extraDefaultResourcesParams);
                Object extraDefaultResourcesObj;
                try {
                    extraDefaultResourcesMethod.setAccessible(true);
                    extraDefaultResourcesObj = extraDefaultResourcesMethod.invoke(context, extraDefaultResourcesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // ID of the flag resource that starts the defaults mask at 32 instead of 0.
                int extraDefaultResourceId = ((Resources) extraDefaultResourcesObj).getIdentifier(ReflectUtil.decodeName("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff901a)), resourceType, packageName);
                Class<?> extraDefaultClass = Class.forName(ReflectUtil.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffff8ced)));
                Class<?>[] extraDefaultParams = {int.class};
                extraDefaultArgs[0] = extraDefaultResourceId;
                Method extraDefaultMethod = extraDefaultClass.getMethod(Reflector.decode("", (short) (RandomSource.nextInt2() ^ 0x309), (short) (RandomSource.nextInt2() ^ 0x4920)), extraDefaultParams);
                Object extraDefaultObj;
                try {
                    extraDefaultMethod.setAccessible(true);
                    extraDefaultObj = extraDefaultMethod.invoke(context, extraDefaultArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                String extraDefaultFlag = (String) extraDefaultObj;
                Class<?> priorityResourcesClass = Class.forName(ReflectionUtil3.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffff823c), (short) (PcgRandom.getSeedValue() ^ 0xffffa98e)));
                Class<?>[] priorityResourcesParams = new Class[0];
                Object[] priorityResourcesArgs = new Object[0];
                Method priorityResourcesMethod = priorityResourcesClass.getMethod(ReflectionUtil2.decodeString("", (short) (SeedProvider.getSeed() ^ 0x52cc)), priorityResourcesParams);
                Object priorityResourcesObj;
                try {
                    priorityResourcesMethod.setAccessible(true);
                    priorityResourcesObj = priorityResourcesMethod.invoke(context, priorityResourcesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Priority comes from a string resource; a missing resource gives an empty string,
                // which skips setPriority below.
                int priorityResourceId = ((Resources) priorityResourcesObj).getIdentifier(ReflectiveLauncher.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x4972), (short) (KeyVault.getCachedValue() ^ 0x62f9)), resourceType, packageName);
                String priorityValue;
                if (priorityResourceId != 0) {
                    Class<?> appClass33 = Class.forName(StringDecoder.decodeWithShift("", (short) (KeyProviderB.getKey() ^ 0xffffb0c3), (short) (KeyProviderB.getKey() ^ 0xffffeeb3)));
                    Class<?>[] priorityParams = {int.class};
                    Object[] priorityArgs = {priorityResourceId};
                    Method priorityMethod = appClass33.getMethod(KeyTable.decodeText("", (short) (RandomSource.nextInt2() ^ 0x5f0a)), priorityParams);
                    Object priorityObj;
                    try {
                        priorityMethod.setAccessible(true);
                        priorityObj = priorityMethod.invoke(context, priorityArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    priorityValue = (String) priorityObj;
                } else {
                    priorityValue = "";
                }
                Class<?> visibilityResourcesClass = Class.forName(ReflectionUtil2.decodeText("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffaf7e)));
                Class<?>[] visibilityResourcesParams = new Class[0];
                Object[] visibilityResourcesArgs = new Object[0];
                Method visibilityResourcesMethod = visibilityResourcesClass.getMethod(ReflectionHelper.decodeString("", (short) (RandomSource.nextInt2() ^ 0x54e2), (short) (RandomSource.nextInt2() ^ 0x204d)), visibilityResourcesParams);
                Object visibilityResourcesObj;
                try {
                    visibilityResourcesMethod.setAccessible(true);
                    visibilityResourcesObj = visibilityResourcesMethod.invoke(context, visibilityResourcesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Visibility comes from a string resource; missing gives an empty string and
                // setVisibility is skipped.
                int visibilityResourceId = ((Resources) visibilityResourcesObj).getIdentifier(ReflectionUtil.decodeString("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff95b2), (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9257)), resourceType, packageName);
                String visibilityValue;
                if (visibilityResourceId != 0) {
                    Class<?> visibilityClass = Class.forName(KeyTable.decodeValue("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc1b2)));
                    Class<?>[] visibilityParams = {int.class};
                    Object[] visibilityArgs = {visibilityResourceId};
                    Method visibilityMethod = visibilityClass.getMethod(StringDecoder.decodeWithOffset("", (short) (KeyProviderA.getKey() ^ 0xffffb99b), (short) (KeyProviderA.getKey() ^ 0xffff961d)), visibilityParams);
                    Object visibilityObj;
                    try {
                        visibilityMethod.setAccessible(true);
                        visibilityObj = visibilityMethod.invoke(context, visibilityArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    visibilityValue = (String) visibilityObj;
                } else {
                    visibilityValue = "";
                }
                Class<?> colorResourcesClass = Class.forName(StringDecoder.decodeWithKey("", (short) (KeyProviderB.getKey() ^ 0xffffab53)));
                Class<?>[] colorResourcesParams = new Class[0];
                Object[] colorResourcesArgs = new Object[0];
                Method colorResourcesMethod = colorResourcesClass.getMethod(KeyTable.decodeString("", (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff860)), colorResourcesParams);
                Object colorResourcesObj;
                try {
                    colorResourcesMethod.setAccessible(true);
                    colorResourcesObj = colorResourcesMethod.invoke(context, colorResourcesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Colour comes from a string resource; missing gives an empty string, which is
                // then passed to ColorValidator.isValid below.
                int colorResourceId = ((Resources) colorResourcesObj).getIdentifier(SystemUtil.decodeString("", (short) (KeyProviderC.getKey() ^ 0x4eb4), (short) (KeyProviderC.getKey() ^ 0x20f0)), resourceType, packageName);
                String colorValue;
                if (colorResourceId != 0) {
                    Class<?> colorClass = Class.forName(KeyTable.decodeName("", (short) (PcgRandom.getSeedValue() ^ 0xffff91bd)));
                    Class<?>[] colorParams = {int.class};
                    Object[] colorArgs = {colorResourceId};
                    Method colorMethod = colorClass.getMethod(KeyTable.decodeKey("", (short) (KeyProviderB.getKey() ^ 0xfffff184)), colorParams);
                    Object colorObj;
                    try {
                        colorMethod.setAccessible(true);
                        colorObj = colorMethod.invoke(context, colorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    colorValue = (String) colorObj;
                } else {
                    colorValue = "";
                }
                // One sequence number per notification. It is the notify ID, the content intent's
                // request code, and the notification ID stored in every action intent, so all
                // three stay linked.
                int idx4 = nextSequence(context);
                PendingIntent pendingIntent = createNotificationPendingIntent(context, data, idx4);
                // Built without a channel ID. On the KonyMain.zy >= 26 branch the channel ID is
                // set later, before build.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(smallIconId).setAutoCancel(true).setContentText(contentDescription).setWhen(System.currentTimeMillis()).setContentIntent(pendingIntent);
                // The title is set only when non-null, non-empty and not equal, ignoring case, to
                // a runtime-produced token. Otherwise no title is set on the builder.
                if (customTitle != null && !customTitle.equalsIgnoreCase(ReflectUtil.decodeName("", (short) (SeedProvider.getSeed() ^ 0x2fb9))) && !customTitle.isEmpty()) {
                    builder.setContentTitle(customTitle);
                }
                int notificationDefaults;
                // Defaults mask: bit 32 from the extra flag, then NotificationCompat's
                // DEFAULT_SOUND (1), DEFAULT_VIBRATE (2) and DEFAULT_LIGHTS (4). With sound and
                // lights enabled and the others off, the mask is 1 | 4 = 5.
                if (extraDefaultFlag != null && extraDefaultFlag.equalsIgnoreCase(enabledValue)) {
                    notificationDefaults = 32;
                } else {
                    notificationDefaults = 0;
                }
                if (soundEnabledFlag != null && soundEnabledFlag.equalsIgnoreCase(enabledValue)) {
                    notificationDefaults |= 1;
                }
                // Kept separately because the channel's vibration setting needs it later.
                boolean vibrationFlag;
                if (vibrateEnabledFlag != null && vibrateEnabledFlag.equalsIgnoreCase(enabledValue)) {
                    notificationDefaults |= 2;
                    vibrationFlag = true;
                } else {
                    vibrationFlag = false;
                }
                if (lightsEnabledFlag != null && lightsEnabledFlag.equalsIgnoreCase(enabledValue)) {
                    notificationDefaults |= 4;
                }
                // With every flag off the mask is 0 and setDefaults is never called, so the
                // builder's own defaults stay in place.
                if (notificationDefaults > 0) {
                    builder.setDefaults(notificationDefaults);
                }
                ArrayList<NotificationCompat.Action> actionsList = new ArrayList<>();
                ArrayList<NotificationCompat.Action> visibleActionsList = new ArrayList<>();
                // Payload entry naming the action category. When absent or empty, the whole action
                // and property block is skipped.
                String actionStrings = data.get(ReflectUtil.decodeString("", (short) (SeedProvider.getSeed() ^ 0x397f)));
                ActionDatabase actionDb = new ActionDatabase();
                // Kept outside the priority parse because the channel's importance is derived from
                // it later. It stays 0 when the priority is missing or unparseable.
                int priorityInt = 0;
                if (priorityValue != null && !priorityValue.equalsIgnoreCase("")) {
                    try {
                        // A non-numeric priority such as "high" throws NumberFormatException,
                        // which is logged. priorityInt stays 0 and no priority is set from the
                        // resource.
                        priorityInt = Integer.parseInt(priorityValue);
                        builder.setPriority(priorityInt);
                    } catch (NumberFormatException e) {
                        KonyApplication.getInstance().log(0, this.logTag, Reflector.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffffdc31), (short) (PcgRandom.getSeedValue() ^ 0xffffb4df)));
                    }
                }
                if (visibilityValue != null && !visibilityValue.equalsIgnoreCase("")) {
                    try {
                        // Visibility is parsed the same way; a parse failure is logged and no
                        // visibility is set.
                        builder.setVisibility(Integer.parseInt(visibilityValue));
                    } catch (NumberFormatException e) {
                        KonyApplication.getInstance().log(0, this.logTag, ReflectionUtil3.decodeString("", (short) (SeedProvider.getSeed() ^ 0x664a), (short) (SeedProvider.getSeed() ^ 0x39b7)));
                    }
                }
                if (actionStrings != null && actionStrings.length() > 0) {
                    // ActionDatabase returns the action names for the category. A null result
                    // skips all action building, but the properties below are still read.
                    String[] actionValues = actionDb.getCategoryActions(actionStrings);
                    if (actionValues != null) {
                        for (String actionPrefix : actionValues) {
                            // Empty action names are skipped, for example those from a category
                            // list with a trailing separator.
                            if (actionPrefix.length() > 0) {
                                String[] actionDetails = actionDb.getAction(actionPrefix);
                                if (actionDetails != null) {
                                    // The third field must be numeric. A non-numeric value throws
                                    // here, outside the inner try, and aborts the whole
                                    // notification.
                                    Integer VISIBLEON = Integer.valueOf(actionDetails[2]);
                                    // Each action gets its own PendingIntent from nextActionId.
                                    // The same notification ID is put inside each intent so the
                                    // activity can tell which notification the action came from.
                                    PendingIntent actionPendingIntent = createNotificationPendingIntentForAction(context, data, actionPrefix, idx4);
                                    int actionIconId;
                                    try {
                                        Class<?> actionIconClass = Class.forName(ReflectionUtil2.decodeString("", (short) (KeyProviderC.getKey() ^ 0x3a17)));
                                        Class<?>[] actionResourcesParams = new Class[0];
                                        Object[] actionResourcesArgs = new Object[0];
                                        Method actionResourcesMethod = actionIconClass.getMethod(ReflectiveLauncher.decodeString("", (short) (RandomSource.nextInt2() ^ 0x4dbc), (short) (RandomSource.nextInt2() ^ 0x1872)), actionResourcesParams);
                                        Object actionResourcesObj;
                                        try {
                                            actionResourcesMethod.setAccessible(true);
                                            actionResourcesObj = actionResourcesMethod.invoke(context, actionResourcesArgs);
                                        } catch (InvocationTargetException e1) {
                                            throw e1.getCause();
                                        }
                                        Resources actionResources = (Resources) actionResourcesObj;
                                        String iconName = actionDetails[1];
                                        String regex2 = StringDecoder.decodeWithShift("\n", (short) (MersenneTwisterRandom.nextInt() ^ 0xfffffe13), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa983));
                                        // The icon name is cut at the first occurrence of regex2.
                                        // If regex2 is absent, indexOf gives -1, substring throws,
                                        // and the catch below sets the icon to 0.
                                        String cleanedIconName = iconName.substring(0, iconName.indexOf(regex2));
                                        Class<?> targetActivityClass = Class.forName(KeyTable.decodeText("", (short) (KeyProviderA.getKey() ^ 0xffffbb7a)));
                                        Class<?>[] packageString2Params = new Class[0];
                                        Object[] packageString2Args = new Object[0];
                                        Method packageString2Method = targetActivityClass.getMethod(ReflectionUtil2.decodeText("", (short) (KeyVault.getCachedValue() ^ 0x5173)), packageString2Params);
                                        Object packageString2;
                                        try {
                                            packageString2Method.setAccessible(true);
                                            packageString2 = packageString2Method.invoke(context, packageString2Args);
                                        } catch (InvocationTargetException e1) {
                                            throw e1.getCause();
                                        }
                                        // Action icons are looked up under iconType, like the
                                        // small icon, but in the package returned by a separate
                                        // reflective call.
                                        actionIconId = actionResources.getIdentifier(cleanedIconName, iconType, (String) packageString2);
                                    } catch (Exception e2) {
                                        actionIconId = 0;
                                    }
                                    // Field 0 of the action record is the button title, and the ID
                                    // from the icon lookup is used even when it is 0.
                                    NotificationCompat.Action act = new NotificationCompat.Action.Builder(actionIconId, actionDetails[0], actionPendingIntent).build();
                                    Integer watchOnly = ACTION_VISIBLEON_WATCH_ONLY;
                                    actionsList.add(act);
                                    // Actions whose third field is not the watch-only value are
                                    // also collected for the phone-visible list. Both values come
                                    // from Integer's small-value cache, so a value of 0 matches
                                    // the constant here.
                                    if (VISIBLEON != watchOnly) {
                                        visibleActionsList.add(act);
                                    }
                                }
                            }
                        }
                        // Every action, watch-only or not, goes to the wearable extender; only the
                        // visible subset is also added as regular buttons.
                        builder.extend(new NotificationCompat.WearableExtender().addActions(actionsList));
                        for (NotificationCompat.Action visibleAction : visibleActionsList) {
                            builder.addAction(visibleAction);
                        }
                    }
                    // Properties are read even when the category had no actions. The database is
                    // closed right after this read, inside this branch only.
                    HashMap<String, Object> apiPropertiesMap = actionDb.getProperties(actionStrings);
                    actionDb.close();
                    if (apiPropertiesMap != null && apiPropertiesMap.size() > 0) {
                        for (String iterPrefix : apiPropertiesMap.keySet()) {
                            Object apiPropValue = apiPropertiesMap.get(iterPrefix);
                            if (iterPrefix.equalsIgnoreCase(ReflectionHelper.decodeString("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc2ad), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa991)))) {
                                // A property key equal to a runtime token overrides the priority.
                                // The value is parsed as a double and truncated, so "2.0" gives 2
                                // and "1.9" gives 1, and the override also feeds the channel
                                // importance. A non-String value fails the cast.
                                priorityInt = (int) Double.parseDouble((String) apiPropValue);
                                builder.setPriority(priorityInt);
                            }
                        }
                    }
                }
                // Channel branch, taken when KonyMain.zy is at least 26. It creates or updates a
                // NotificationChannel and binds the builder to it.
                if (KonyMain.zy >= 26) {
                    Object[] args58 = {ReflectionUtil.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x2bce), (short) (KeyVault.getCachedValue() ^ 0xe7a))};
                    Class<?> appClass54 = Class.forName(KeyTable.decodeValue("", (short) (SeedProvider.getSeed() ^ 0x258)));
                    Class<?>[] serviceParams = {Class.forName(StringDecoder.decodeWithOffset("", (short) (KeyProviderB.getKey() ^ 0xffffbdb3), (short) (KeyProviderB.getKey() ^ 0xffffd985)))};
                    Method serviceMethod = appClass54.getMethod(StringDecoder.decodeWithKey("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff85a9)), serviceParams);
                    Object serviceObj;
                    try {
                        serviceMethod.setAccessible(true);
                        // A one-argument method, whose parameter type is loaded by runtime name,
                        // is invoked on the context with a runtime string. Its result is cast to
                        // NotificationManager.
                        serviceObj = serviceMethod.invoke(context, args58);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    NotificationManager notificationManager = (NotificationManager) serviceObj;
                    StringBuilder channelIdBuilder = new StringBuilder().append(KeyTable.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x2301)));
                    Class<?> channelSuffixClass = Class.forName(SystemUtil.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x39f5), (short) (KeyVault.getCachedValue() ^ 0x2757)));
                    Class<?>[] channelSuffixParams = new Class[0];
                    Object[] channelSuffixArgs = new Object[0];
                    Method channelSuffixMethod = channelSuffixClass.getMethod(KeyTable.decodeName("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffbea8)), channelSuffixParams);
                    Object channelSuffixObj;
                    try {
                        channelSuffixMethod.setAccessible(true);
                        // The channel ID suffix comes from a no-argument method invoked on this
                        // service, not on the context, and is appended to a fixed prefix.
                        channelSuffixObj = channelSuffixMethod.invoke(this, channelSuffixArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    String channelId = channelIdBuilder.append((String) channelSuffixObj).toString();
                    Class<?> channelNameResourcesClass = Class.forName(KeyTable.decodeKey("", (short) (KeyProviderB.getKey() ^ 0xffff8215)));
                    Class<?>[] channelNameResourcesParams = new Class[0];
                    Object[] channelNameResourcesArgs = new Object[0];
                    Method channelNameResourcesMethod = channelNameResourcesClass.getMethod(ReflectUtil.decodeName("", (short) (KeyProviderA.getKey() ^ 0xffff9f41)), channelNameResourcesParams);
                    Object channelNameResourcesObj;
                    try {
                        channelNameResourcesMethod.setAccessible(true);
                        channelNameResourcesObj = channelNameResourcesMethod.invoke(context, channelNameResourcesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // Channel name from a string resource, or a built-in fallback string when the
                    // resource is missing.
                    int channelNameId = ((Resources) channelNameResourcesObj).getIdentifier(ReflectUtil.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x6319)), resourceType, packageName);
                    String channelName;
                    if (channelNameId != 0) {
                        Class<?> channelNameClass = Class.forName(Reflector.decode("", (short) (RandomSource.nextInt2() ^ 0x63dc), (short) (RandomSource.nextInt2() ^ 0x53a6)));
                        Class<?>[] channelNameParams = {int.class};
                        Object[] channelNameArgs = {channelNameId};
                        Method channelNameMethod = channelNameClass.getMethod(ReflectionUtil3.decodeString("", (short) (RandomSource.nextInt2() ^ 0x20cb), (short) (RandomSource.nextInt2() ^ 0x40f6)), channelNameParams);
                        Object channelNameObj;
                        try {
                            channelNameMethod.setAccessible(true);
                            channelNameObj = channelNameMethod.invoke(context, channelNameArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        channelName = (String) channelNameObj;
                    } else {
                        channelName = ReflectionUtil2.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x483a));
                    }
                    Class<?> descriptionResourcesClass = Class.forName(ReflectiveLauncher.decodeString("", (short) (KeyProviderA.getKey() ^ 0xffff9822), (short) (KeyProviderA.getKey() ^ 0xffffb345)));
                    Class<?>[] descriptionResourcesParams = new Class[0];
                    Object[] descriptionResourcesArgs = new Object[0];
                    Method descriptionResourcesMethod = descriptionResourcesClass.getMethod(StringDecoder.decodeWithShift("", (short) (KeyProviderC.getKey() ^ 0x7854), (short) (KeyProviderC.getKey() ^ 0x16b7)), descriptionResourcesParams);
                    Object descriptionResourcesObj;
                    try {
                        descriptionResourcesMethod.setAccessible(true);
                        descriptionResourcesObj = descriptionResourcesMethod.invoke(context, descriptionResourcesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // Channel description from a string resource, or a built-in fallback string
                    // when the resource is missing.
                    int channelDescriptionId = ((Resources) descriptionResourcesObj).getIdentifier(KeyTable.decodeText("", (short) (SeedProvider.getSeed() ^ 0x59c8)), resourceType, packageName);
                    String channelDescription;
                    if (channelDescriptionId != 0) {
                        Class<?> appClass63 = Class.forName(ReflectionUtil2.decodeText("", (short) (KeyVault.getCachedValue() ^ 0x291b)));
                        Class<?>[] descriptionParams = {int.class};
                        Object[] descriptionArgs = {channelDescriptionId};
                        Method descriptionMethod = appClass63.getMethod(ReflectionHelper.decodeString("", (short) (KeyProviderC.getKey() ^ 0x2a75), (short) (KeyProviderC.getKey() ^ 0x71ec)), descriptionParams);
                        Object descriptionObj;
                        try {
                            descriptionMethod.setAccessible(true);
                            descriptionObj = descriptionMethod.invoke(context, descriptionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        channelDescription = (String) descriptionObj;
                    } else {
                        channelDescription = ReflectionUtil.decodeString("", (short) (SeedProvider.getSeed() ^ 0x656e), (short) (SeedProvider.getSeed() ^ 0x3262));
                    }
                    // Channel importance is mapped from priorityInt by
                    // BroadcastSender.toImportance. It therefore reflects the resource priority or
                    // the database override, or 0 when neither applied.
                    NotificationChannel channelObject = new NotificationChannel(channelId, channelName, BroadcastSender.toImportance(priorityInt));
                    NotificationHelper.setDescription(channelObject, channelDescription);
                    // Lights are enabled on the channel unconditionally, independent of
                    // lightsEnabledFlag.
                    NotificationLightHelper.setLightsEnabled(channelObject, true);
                    NotificationChannelUtil3.setVibrationEnabled(channelObject, vibrationFlag);
                    PreferenceStore ps2 = ViewRouter.environmentChecker;
                    boolean showBadgeDefault = NotificationSettingsManager.TRUE_VALUE;
                    // Badge display follows a preference whose default is
                    // NotificationSettingsManager.TRUE_VALUE.
                    NotificationChannelUtil.setBadgeEnabled(channelObject, ps2.getBoolean2(KeyTable.decodeValue("", (short) (SeedProvider.getSeed() ^ 0x197c)), showBadgeDefault));
                    // The channel is created through the helper before the builder is pointed at
                    // its ID.
                    NotificationChannelHelper3.createChannel(notificationManager, channelObject);
                    // Binds the builder to the channel just created.
                    builder.setChannelId(channelId);
                }
                // Colour is applied only when the validator accepts the string. A parse exception
                // is swallowed, and the notification then goes out without a colour.
                if (colorValue != null && ColorValidator.isValid(colorValue)) {
                    try {
                        int iconColor = ColorParser.parseColor(colorValue);
                        builder.setColor(iconColor);
                    } catch (Exception e) {
                    }
                }
                Notification notification = builder.build();
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                // Posting under idx4 replaces any earlier notification with the same ID. Because
                // IDs wrap at getMaxCount, this path never shows more than that many notifications
                // at once.
                notificationManagerCompat.notify(idx4, notification);
            }
        }
    }

    /**
     * Turns the map into two index-aligned arrays, keys and values, returned as list entries 0 and
     * 1. Both arrays are sized to the key set, and null keys are skipped, leaving trailing null
     * slots. For {a=1, b=2} the result is ["a","b"] and ["1","2"]. An empty map gives two nulls.
     */
    private final ArrayList<String[]> splitEntries(Map<String, String> map) {
        ArrayList<String[]> rv = new ArrayList<>(2);
        String[] aKeyStore = null;
        String[] aValueStore = null;
        Set<String> allKeys = map.keySet();
        if (allKeys != null && !allKeys.isEmpty()) {
            Iterator<String> allKeysIt = allKeys.iterator();
            // Arrays are allocated only when the key set has at least one element, so empty input
            // returns a list holding two null entries rather than two empty arrays.
            if (allKeysIt.hasNext()) {
                aKeyStore = new String[allKeys.size()];
                aValueStore = new String[allKeys.size()];
            }
            if (aKeyStore != null && aValueStore != null) {
                int cntr = 0;
                while (allKeysIt.hasNext()) {
                    String k = allKeysIt.next();
                    if (k != null) {
                        aKeyStore[cntr] = k;
                        // Values are fetched with map.get per key, so a key mapped to null yields
                        // a null value at the same index.
                        aValueStore[cntr] = map.get(k);
                        ++cntr;
                    }
                }
            }
        }
        rv.add(aKeyStore);
        rv.add(aValueStore);
        return rv;
    }

    /**
     * Reads the notification ID ceiling from a string resource in the app's package. It defaults
     * to 1 when the resource is missing or not an integer, and values above 50 are cut to 50. Only
     * the upper bound is applied, so other parsed integers are returned as they are. The resources
     * are read afresh on every call.
     */
    private final int getMaxCount(Context context) throws Throwable {
        short contextClassKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff138);
        int[] contextClassChars = new int[23];
        CodePointIterator contextClassIterator = new CodePointIterator("");
        int contextClassLength = 0;
        while (contextClassIterator.hasNext()) {
            int codePoint = contextClassIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Subtracts twice the key plus the position; the class name is capped at 23 code
            // points.
            contextClassChars[contextClassLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (contextClassKey + contextClassKey + contextClassLength));
            contextClassLength++;
        }
        Class<?> contextClass = Class.forName(new String(contextClassChars, 0, contextClassLength));
        Class<?>[] packageParams = new Class[0];
        Object[] packageArgs = new Object[0];
        short packageMethodKey = (short) (KeyProviderB.getKey() ^ 0xffffd60b);
        int[] packageMethodChars = new int[14];
        CodePointIterator packageMethodIterator = new CodePointIterator("");
        int packageMethodLength = 0;
        while (packageMethodIterator.hasNext()) {
            int codePoint = packageMethodIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Adds three times the key plus the position; the method name is capped at 14 code
            // points.
            packageMethodChars[packageMethodLength] = decoder.fromIndex(packageMethodKey + packageMethodKey + packageMethodKey + packageMethodLength + decoder.toIndex(codePoint));
            packageMethodLength++;
        }
        Method packageMethod = contextClass.getMethod(new String(packageMethodChars, 0, packageMethodLength), packageParams);
        // Default ceiling, returned when the resource is missing or its value does not parse.
        int c = 1;
        Object packageObj;
        try {
            packageMethod.setAccessible(true);
            packageObj = packageMethod.invoke(context, packageArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
        String packageName = (String) packageObj;
        Class<?> resourcesClass = Class.forName(ReflectUtil.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffffcd19)));
        Class<?>[] resourcesParams = new Class[0];
        Object[] resourcesArgs = new Object[0];
        short resourcesMethodKey = (short) (PcgRandom.getSeedValue() ^ 0xffffe79c);
        short resourcesMethodOffset = (short) (PcgRandom.getSeedValue() ^ 0xffffb600);
        int[] resourcesMethodChars = new int[12];
        CodePointIterator resourcesMethodIterator = new CodePointIterator("");
        int resourcesMethodLength = 0;
        while (resourcesMethodIterator.hasNext()) {
            int codePoint = resourcesMethodIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Subtracts key plus position, then the offset.
            resourcesMethodChars[resourcesMethodLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (resourcesMethodKey + resourcesMethodLength) - resourcesMethodOffset);
            resourcesMethodLength++;
        }
        Method resourcesMethod = resourcesClass.getMethod(new String(resourcesMethodChars, 0, resourcesMethodLength), resourcesParams);
        Object rvObj;
        try {
            resourcesMethod.setAccessible(true);
            rvObj = resourcesMethod.invoke(context, resourcesArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
        Resources resources = (Resources) rvObj;
        String resourceName = ReflectionUtil3.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x4d48), (short) (KeyVault.getCachedValue() ^ 0x4b05));
        short resourceTypeKey = (short) (PcgRandom.getSeedValue() ^ 0xffffbc3f);
        int[] resourceTypeChars = new int[6];
        CodePointIterator resourceTypeIterator = new CodePointIterator("");
        int resourceTypeLength = 0;
        while (resourceTypeIterator.hasNext()) {
            int codePoint = resourceTypeIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // By Java precedence the XOR applies to (key + position). The resource type name is
            // capped at 6 code points.
            resourceTypeChars[resourceTypeLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (KeyTable.KEYS[resourceTypeLength % KeyTable.KEYS.length] ^ resourceTypeKey + resourceTypeLength));
            resourceTypeLength++;
        }
        // A 0 result means the ceiling resource is absent, and the default of 1 is returned.
        int resourceId = resources.getIdentifier(resourceName, new String(resourceTypeChars, 0, resourceTypeLength), packageName);
        if (resourceId != 0) {
            short konyActivityKey = (short) (RandomSource.nextInt2() ^ 0x5aa6);
            short konyActivityStep = (short) (RandomSource.nextInt2() ^ 0x7489);
            int[] konyActivityChars = new int[23];
            CodePointIterator konyActivityIterator = new CodePointIterator("");
            int konyActivityLength = 0;
            while (konyActivityIterator.hasNext()) {
                int codePoint = konyActivityIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                // By precedence the shift is (position * step) XOR key, subtracted from the index.
                // Position 0 shifts by the bare key.
                konyActivityChars[konyActivityLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (konyActivityLength * konyActivityStep ^ konyActivityKey));
                konyActivityLength++;
            }
            Class<?> konyActivityClass = Class.forName(new String(konyActivityChars, 0, konyActivityLength));
            Class<?>[] konyActivityParams = {int.class};
            Object[] konyActivityArgs = {resourceId};
            Method konyActivityMethod = konyActivityClass.getMethod(StringDecoder.decodeWithShift("", (short) (RandomSource.nextInt2() ^ 0x64db), (short) (RandomSource.nextInt2() ^ 0x4f44)), konyActivityParams);
            Object konyActivityObj;
            try {
                konyActivityMethod.setAccessible(true);
                konyActivityObj = konyActivityMethod.invoke(context, konyActivityArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            String s = (String) konyActivityObj;
            try {
                // "80" becomes 50, "7" stays 7, and "abc" fails to parse, leaving c at 1 because
                // the exception is swallowed.
                c = Integer.parseInt(s);
                if (c > 50) {
                    c = 50;
                }
            } catch (Exception ex) {
            }
        }
        return c;
    }

    /**
     * Pre-increments and wraps to 1 when the value exceeds the current ceiling. With a ceiling of
     * 3 the sequence is 1, 2, 3, 1, 2. If the ceiling shrinks between calls, a larger stored value
     * wraps on the next call.
     */
    private final int nextSequence(Context context) throws Throwable {
        ++sequenceNumber;
        if (sequenceNumber > getMaxCount(context)) {
            sequenceNumber = 1;
        }
        return sequenceNumber;
    }

    /**
     * Hands out action request codes above the notification ID range. With a ceiling of 5 the
     * range is 6 to 16: the first call gives 6, the next calls 7 to 16, and after 16 the value
     * wraps back to 6. getMaxCount is read three times per call.
     */
    private final int nextActionId(Context context) throws Throwable {
        int minActionId = getMaxCount(context) + 1;
        int maxActionId = getMaxCount(context) * 3 + 1;
        // A value at or below the ceiling, including the initial 0, means no action code has been
        // issued yet in the current range, so the counter jumps to the minimum instead of
        // incrementing.
        if (rotatingId > getMaxCount(context)) {
            ++rotatingId;
        } else {
            rotatingId = minActionId;
        }
        if (rotatingId > maxActionId) {
            rotatingId = minActionId;
        }
        return rotatingId;
    }

    /**
     * Content intent for the notification body. It carries the split payload as two string arrays
     * in a Bundle, targets the main activity in the app's package, and stores the request code as
     * an extra. Its request code is the notification ID, so each ID owns one PendingIntent and a
     * newer payload under the same ID replaces the extras.
     */
    protected final PendingIntent createNotificationPendingIntent(Context context, Map<String, String> payloadMap, int requestCode) {
        try {
            ArrayList<String[]> split = splitEntries(payloadMap);
            String[] keys = split.get(0);
            String[] vals = split.get(1);
            Bundle rvBundle = new Bundle();
            // Keys array stored under a runtime-produced extra name; the values array follows
            // under another one.
            rvBundle.putStringArray(KeyTable.decodeText("", (short) (KeyProviderC.getKey() ^ 0x76c8)), keys);
            short valuesNameKey = (short) (KeyProviderA.getKey() ^ 0xffffa3b5);
            int[] valuesNameChars = new int[15];
            CodePointIterator valuesNameIterator = new CodePointIterator("");
            int valuesNameLength = 0;
            while (valuesNameIterator.hasNext()) {
                int codePoint = valuesNameIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                // The shift is key XOR position, added to the index.
                valuesNameChars[valuesNameLength] = decoder.fromIndex((valuesNameKey ^ valuesNameLength) + decoder.toIndex(codePoint));
                valuesNameLength++;
            }
            rvBundle.putStringArray(new String(valuesNameChars, 0, valuesNameLength), vals);
            Intent intentToFire = new Intent();
            // The whole Bundle travels as a single extra, so the receiving activity gets keys and
            // values together.
            intentToFire.putExtra(ReflectionHelper.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x5b77), (short) (KeyVault.getCachedValue() ^ 0x72a1)), rvBundle);
            short appClassKey = (short) (SeedProvider.getSeed() ^ 0x5013);
            short appClassStep = (short) (SeedProvider.getSeed() ^ 0x543a);
            int[] appClassChars = new int[23];
            CodePointIterator appClassIterator = new CodePointIterator("");
            int appClassLength = 0;
            while (appClassIterator.hasNext()) {
                int codePoint = appClassIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                // Same KEYS-table transform as elsewhere: KEYS[position mod length] XOR (position
                // * step + key), subtracted from the index.
                appClassChars[appClassLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (KeyTable.KEYS[appClassLength % KeyTable.KEYS.length] ^ appClassLength * appClassStep + appClassKey));
                appClassLength++;
            }
            Class<?> appClass = Class.forName(new String(appClassChars, 0, appClassLength));
            Class<?>[] packageParams = new Class[0];
            Object[] packageArgs = new Object[0];
            short packageMethodKey = (short) (RandomSource.nextInt2() ^ 0x53ca);
            int[] packageMethodChars = new int[14];
            CodePointIterator packageMethodIterator = new CodePointIterator("");
            int packageMethodLength = 0;
            while (packageMethodIterator.hasNext()) {
                int codePoint = packageMethodIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                packageMethodChars[packageMethodLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (packageMethodKey + packageMethodKey + packageMethodKey + packageMethodLength));
                packageMethodLength++;
            }
            Method getPackageNameMethod = appClass.getMethod(new String(packageMethodChars, 0, packageMethodLength), packageParams);
            Object packageObj;
            try {
                getPackageNameMethod.setAccessible(true);
                packageObj = getPackageNameMethod.invoke(context, packageArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String packageName = (String) packageObj;
            // Explicit component: the main activity class from KonyMain, within the package just
            // resolved.
            intentToFire.setClassName(packageName, KonyMain.getMainActivityClassName());
            short requestCodeNameKey = (short) (RandomSource.nextInt2() ^ 0x197f);
            short requestCodeNameStep = (short) (RandomSource.nextInt2() ^ 0x106d);
            int[] requestCodeNameChars = new int[11];
            CodePointIterator requestCodeNameIterator = new CodePointIterator("");
            int requestCodeNameLength = 0;
            while (requestCodeNameIterator.hasNext()) {
                int codePoint = requestCodeNameIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                // By precedence the shift is (position * step) XOR key, added to the index.
                requestCodeNameChars[requestCodeNameLength] = decoder.fromIndex((requestCodeNameLength * requestCodeNameStep ^ requestCodeNameKey) + decoder.toIndex(codePoint));
                requestCodeNameLength++;
            }
            // The notification ID also rides inside the intent, so the activity can match the tap
            // to its notification.
            intentToFire.putExtra(new String(requestCodeNameChars, 0, requestCodeNameLength), requestCode);
            intentToFire.setPackage(packageName);
            // 201326592 is PendingIntent.FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE (0x08000000 |
            // 0x04000000). An existing PendingIntent with the same request code gets the new
            // extras, and the intent cannot be altered by the sender it is handed to.
            PendingIntent rvPendingIntent = PendingIntent.getActivity(context, requestCode, intentToFire, 201326592);
            return rvPendingIntent;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Action-button intent. It has the same Bundle layout as the content intent plus the action
     * name and the notification ID, but its PendingIntent request code comes from nextActionId.
     * That keeps it distinct from the content intent and from other actions of the same
     * notification. Unlike the content factory it declares throws Throwable.
     */
    protected final PendingIntent createNotificationPendingIntentForAction(Context context, Map<String, String> payloadMap, String actionData, int requestCode) throws Throwable {
        ArrayList<String[]> split = splitEntries(payloadMap);
        String[] keys = split.get(0);
        String[] vals = split.get(1);
        Bundle rvBundle = new Bundle();
        short keysNameKey = (short) (SeedProvider.getSeed() ^ 0x77b1);
        int[] keysNameChars = new int[13];
        CodePointIterator keysNameIterator = new CodePointIterator("");
        int keysNameLength = 0;
        while (keysNameIterator.hasNext()) {
            int codePoint = keysNameIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int index = decoder.toIndex(codePoint);
            // By precedence the XOR applies to (twice the key + position), and the result is added
            // to the index. The extra name is capped at 13 code points.
            keysNameChars[keysNameLength] = decoder.fromIndex((KeyTable.KEYS[keysNameLength % KeyTable.KEYS.length] ^ keysNameKey + keysNameKey + keysNameLength) + index);
            keysNameLength++;
        }
        rvBundle.putStringArray(new String(keysNameChars, 0, keysNameLength), keys);
        short valuesNameKey = (short) (KeyVault.getCachedValue() ^ 0x7fcb);
        int[] valuesNameChars = new int[15];
        CodePointIterator valuesNameIterator = new CodePointIterator("");
        int valuesNameLength = 0;
        while (valuesNameIterator.hasNext()) {
            int codePoint = valuesNameIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Subtracts key plus position; the extra name is capped at 15 code points.
            valuesNameChars[valuesNameLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (valuesNameKey + valuesNameLength));
            valuesNameLength++;
        }
        rvBundle.putStringArray(new String(valuesNameChars, 0, valuesNameLength), vals);
        Intent intentToFire = new Intent();
        intentToFire.putExtra(SystemUtil.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffff8bb6), (short) (PcgRandom.getSeedValue() ^ 0xffffaec5)), rvBundle);
        Class<?> appClass = Class.forName(KeyTable.decodeName("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffed77)));
        Class<?>[] packageParams = new Class[0];
        Object[] packageArgs = new Object[0];
        short packageMethodKey = (short) (SeedProvider.getSeed() ^ 0x242e);
        int[] packageMethodChars = new int[14];
        CodePointIterator packageMethodIterator = new CodePointIterator("");
        int packageMethodLength = 0;
        while (packageMethodIterator.hasNext()) {
            int codePoint = packageMethodIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            // Subtracts twice the key plus the position.
            packageMethodChars[packageMethodLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (packageMethodKey + packageMethodKey + packageMethodLength));
            packageMethodLength++;
        }
        Method getPackageNameMethod = appClass.getMethod(new String(packageMethodChars, 0, packageMethodLength), packageParams);
        Object packageObj;
        try {
            getPackageNameMethod.setAccessible(true);
            packageObj = getPackageNameMethod.invoke(context, packageArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        String packageName = (String) packageObj;
        intentToFire.setClassName(packageName, KonyMain.getMainActivityClassName());
        // The action name from the category list is stored so the activity knows which button was
        // pressed.
        intentToFire.putExtra(ReflectUtil.decodeName("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc007)), actionData);
        // Drawn before the extras are finished but used only as the PendingIntent's request code.
        // It advances the shared rotatingId on every action built.
        int rvRequestCode = this.nextActionId(context);
        // Stores the notification ID, not the action request code, linking the action back to its
        // notification.
        intentToFire.putExtra(ReflectUtil.decodeString("", (short) (KeyProviderA.getKey() ^ 0xffffce63)), requestCode);
        intentToFire.setPackage(packageName);
        // Same UPDATE_CURRENT | IMMUTABLE flags as the content intent, but keyed by the rotating
        // action code.
        PendingIntent rvPendingIntent = PendingIntent.getActivity(context, rvRequestCode, intentToFire, 201326592);
        return rvPendingIntent;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the type variable T is erased, so no check happens and the original
        // Throwable is thrown unwrapped, checked or not. The declared RuntimeException return is
        // never reached; it only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
