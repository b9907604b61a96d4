/*
 * Drives the device vibrator from KonyMain's app context for script-facing calls: one fixed short
 * pulse, a pattern built from a table of steps, cancellation, and an availability check. Each of
 * these four methods builds a service name, a class name, a parameter type name and a method name
 * through its own seed-keyed decoding steps. It then loads that class and method by reflection and
 * invokes the method on the app context, with the service name as the only argument. The result is
 * cast to Vibrator, and a null result skips the work. The class holds no fields, so the calls can
 * be made in any order.
 */
package melvoRix.ui;

import android.content.Context;
import android.os.Vibrator;

import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Helper class containing logic to vibrate a device.
 */
public class VibrationHelper {

    /**
     * Two values, 0 then 100, used as the pattern when the vibrator lacks amplitude control; a new
     * array is returned on each call, so a caller may change it without affecting later calls.
     */
    public static long[] defaultPattern() {
        return new long[] { 0L, 100L };
    }

    /**
     * Plays a single 100-length pulse if the lookup gives a Vibrator that reports hardware; the
     * effect builder depends on amplitude support, and both builders receive -1 as their last
     * argument.
     */
    public static void startVibration() throws Throwable {
        Context context = KonyMain.getAppContext();
        // Each key is the seed XOR a fixed constant, cast to short so only the low 16 bits count;
        // for example, 0xffffcbad and 0xcbad give the same key.
        String serviceName = KeyTable.decode("", (short) (XorKeyProviderB.getSeedValue() ^ 0xffffcbad));
        short classKey = (short) (KeyProvider.getSeedValue() ^ 0x5134);
        short classStep = (short) (KeyProvider.getSeedValue() ^ 0x4e2b);
        // Each code point is shifted by (index * classStep) ^ classKey, since * binds tighter than
        // ^; the buffer holds at most 23 characters.
        int[] classChars = new int[23];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            classChars[classLength] = transform.fromValue((classLength * classStep ^ classKey) + transform.toValue(codePoint));
            classLength++;
        }
        // The method found on this class is invoked on the app context, so the context instance
        // must belong to this type or invoke throws IllegalArgumentException.
        Class<?> contextClass = Class.forName(new String(classChars, 0, classLength));
        // The looked-up method takes exactly one parameter, whose type name is decoded next; the
        // service name string is passed for it.
        Class[] parameterTypes = new Class[1];
        short typeKey = (short) (MaskProvider.getSeedValue() ^ 0xffff8b1c);
        int[] typeChars = new int[16];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            int value = transform.toValue(codePoint);
            // + binds tighter than ^, so the shift is keys[i % len] ^ (2 * typeKey + i); the
            // modulo reuses the key table when the name is longer than it.
            typeChars[typeLength] = transform.fromValue((KeyTable.keys[typeLength % KeyTable.keys.length] ^ typeKey + typeKey + typeLength) + value);
            typeLength++;
        }
        parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
        Object[] arguments = { serviceName };
        // getMethod finds only public methods, inherited ones included, that match the name and
        // the one parameter type; a mismatch throws NoSuchMethodException.
        Method method = contextClass.getMethod(KeyTable.unmask("",
                (short) (SaltProvider.getSeedValue() ^ 0xffff99c2)), parameterTypes);
        Object service;
        // InvocationTargetException only wraps what the invoked method threw, so its cause is
        // rethrown to give callers the original exception; this is why the method declares
        // Throwable.
        try {
            method.setAccessible(true);
            service = method.invoke(context, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A non-Vibrator result throws ClassCastException here; null passes the cast and is
        // handled by the check below.
        Vibrator vibrator = (Vibrator) service;
        // On devices without vibration hardware, hasVibrator is false and the call is skipped
        // without error.
        if (vibrator != null && vibrator.hasVibrator()) {
            // Amplitude-capable vibrators get a one-shot of length 100, and others get
            // defaultPattern, whose on-part is also 100, so both paths use the same pulse length.
            VibratorHelper2.vibrate(vibrator, VibratorHelper.supportsAmplitude(vibrator)
                    ? VibrationHelper3.createOneShotEffect(100L, -1)
                    : WaveformFactory.createWaveform(defaultPattern(), -1));
        }
    }

    /**
     * Plays a pattern from args[0], a LuaTable whose list holds one LuaTable per step; each step
     * gives a delay, a duration and an amplitude under decoded keys. An empty list returns before
     * any service lookup, so nothing starts or stops.
     */
    public static void startVibration(Object[] args) throws Throwable {
        if (((LuaTable) args[0]).list.size() == 0) {
            return;
        }

        // 0 repeats the pattern from its start, -1 plays it once
        Object repeatFlag;
        int repeat;
        // The flag is read only when a second argument exists and is not LuaNil.nil; a null result
        // or false means play once. A non-null result that is not a Boolean throws
        // ClassCastException.
        if (args.length > 1 && args[1] != LuaNil.nil && (repeatFlag = CommonUtil.Hg(args[1], 0)) != null && (Boolean) repeatFlag) {
            repeat = 0;
        } else {
            repeat = -1;
        }

        LuaTable patternTable = (LuaTable) args[0];
        int size = patternTable.list.size();
        // Each step adds two entries to each Vector, so both always have the same length; three
        // steps give six timings and six amplitudes.
        Vector timings = new Vector<>();
        Vector amplitudes = new Vector<>();

        for (int index = 0; index < size; index++) {
            // Each list element must be a LuaTable, or the cast throws ClassCastException.
            LuaTable step = (LuaTable) patternTable.list.get(index);
            Object delayValue = CommonUtil.Hg(step.getTable(SystemUtil.decodeString("", (short) (XorKeyProviderB.getSeedValue() ^ 0xffffe30a),
                    (short) (XorKeyProviderB.getSeedValue() ^ 0xffffdc8b))), 1);
            double duration = 0.0;
            double delay;
            // A missing or negative delay becomes 0, and the long cast drops fractions, so a delay
            // of 12.7 is stored as 12.
            if (delayValue == null || (delay = (Double) delayValue) < 0.0) {
                delay = 0.0;
            }
            timings.add(Long.valueOf((long) delay));

            Object durationValue = CommonUtil.Hg(step.getTable(KeyTable.unscramble("", (short) (SeedProvider.getSeedValue() ^ 0x134d))), 1);
            if (durationValue != null) {
                double parsedDuration = (Double) durationValue;
                // The same rule applies to the duration: a missing or negative value gives 0. The
                // test !(x < 0.0) also lets NaN through, and the long cast below turns NaN into 0.
                if (!(parsedDuration < 0.0)) {
                    duration = parsedDuration;
                }
            }
            timings.add(Long.valueOf((long) duration));

            // The key name is rebuilt on each step: every code point is lowered by 2 *
            // amplitudeKey + index before conversion back.
            short amplitudeKey = (short) (KeyProvider.getSeedValue() ^ 0x1ff0);
            int[] keyChars = new int[9];
            CodePointReader keyReader = new CodePointReader("");
            int keyLength = 0;
            while (keyReader.hasNext()) {
                int codePoint = keyReader.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                keyChars[keyLength] = transform.fromValue(transform.toValue(codePoint) - (amplitudeKey + amplitudeKey + keyLength));
                keyLength++;
            }
            Object amplitudeValue = CommonUtil.Hg(step.getTable(new String(keyChars, 0, keyLength)), 1);
            int amplitude;
            // A missing amplitude, or one outside 0 to 255, becomes -1; intValue truncates, so
            // 127.9 gives 127 and 300 gives -1.
            if (amplitudeValue == null || (amplitude = ((Double) amplitudeValue).intValue()) < 0 || amplitude > 255) {
                amplitude = -1;
            }
            // Silent during the delay, requested amplitude during the vibration
            amplitudes.add(Integer.valueOf(0));
            amplitudes.add(Integer.valueOf(amplitude));
        }

        // The raw Vectors are copied into typed arrays and unboxed into primitive arrays; a null
        // timing entry becomes 0.
        int timingCount = timings.size();
        Long[] timingObjects = new Long[timingCount];
        timings.toArray(timingObjects);
        long[] timingArray = new long[timingCount];
        int timingIndex = 0;
        for (int position = 0; position < timingCount; position++) {
            Long timing = timingObjects[position];
            timingArray[timingIndex] = timing != null ? timing.longValue() : 0L;
            timingIndex++;
        }

        // The amplitudes are unboxed the same way, and a null entry becomes -1.
        int amplitudeCount = amplitudes.size();
        Integer[] amplitudeObjects = new Integer[amplitudeCount];
        amplitudes.toArray(amplitudeObjects);
        int[] amplitudeArray = new int[amplitudeCount];
        int amplitudeIndex = 0;
        for (int position = 0; position < amplitudeCount; position++) {
            Integer amplitude = amplitudeObjects[position];
            amplitudeArray[amplitudeIndex] = amplitude != null ? amplitude.intValue() : -1;
            amplitudeIndex++;
        }

        // The pattern is fully parsed before this reflective lookup, so an ill-formed step throws
        // before any service is touched.
        Context context = KonyMain.getAppContext();
        short serviceKey = (short) (XorKeyProviderB.getSeedValue() ^ 0xfffffb8f);
        int[] serviceChars = new int[8];
        CodePointReader serviceReader = new CodePointReader("");
        int serviceLength = 0;
        while (serviceReader.hasNext()) {
            int codePoint = serviceReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // Each code point is raised by 3 * serviceKey + index.
            serviceChars[serviceLength] = transform.fromValue(serviceKey + serviceKey + serviceKey + serviceLength + transform.toValue(codePoint));
            serviceLength++;
        }
        String serviceName = new String(serviceChars, 0, serviceLength);
        Class<?> contextClass = Class.forName(TextDecoder.decode("", (short) (SaltProvider.getSeedValue() ^ 0xffffd013)));
        Class[] parameterTypes = new Class[1];
        short typeKey = (short) (SeedProvider.getSeedValue() ^ 0x69d0);
        short typeOffset = (short) (SeedProvider.getSeedValue() ^ 0x4896);
        int[] typeChars = new int[16];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // Each code point is lowered by typeKey + index and then by typeOffset.
            typeChars[typeLength] = transform.fromValue(transform.toValue(codePoint) - (typeKey + typeLength) - typeOffset);
            typeLength++;
        }
        parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
        Object[] arguments = { serviceName };
        Method method = contextClass.getMethod(LabelDecoder.decode("", (short) (OffsetProvider.getSeedValue() ^ 0x51df),
                (short) (OffsetProvider.getSeedValue() ^ 0x327)), parameterTypes);
        Object service;
        try {
            method.setAccessible(true);
            service = method.invoke(context, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Vibrator vibrator = (Vibrator) service;
        // With amplitude support, the per-step amplitudes are applied; otherwise only the timings
        // are used. repeat is 0 or -1, as chosen above.
        if (vibrator != null && vibrator.hasVibrator()) {
            VibratorHelper2.vibrate(vibrator, VibratorHelper.supportsAmplitude(vibrator)
                    ? AmplitudeWaveformFactory.createWaveform(timingArray, amplitudeArray, repeat)
                    : VibrationHelper2.createWaveform(timingArray, repeat));
        }
    }

    /**
     * Stops any ongoing vibration; unlike the start methods, it checks only for a non-null service
     * and not hasVibrator.
     */
    public static void cancelVibration() throws Throwable {
        Context context = KonyMain.getAppContext();
        short serviceKey = (short) (KeyVault.getSeedValue() ^ 0x7ff5);
        short serviceOffset = (short) (KeyVault.getSeedValue() ^ 0x2dc0);
        int[] serviceChars = new int[8];
        CodePointReader serviceReader = new CodePointReader("");
        int serviceLength = 0;
        while (serviceReader.hasNext()) {
            int codePoint = serviceReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // Each code point is lowered by serviceKey + index and then raised by serviceOffset.
            serviceChars[serviceLength] = transform.fromValue(transform.toValue(codePoint) - (serviceKey + serviceLength) + serviceOffset);
            serviceLength++;
        }
        String serviceName = new String(serviceChars, 0, serviceLength);
        short classKey = (short) (OffsetProvider.getSeedValue() ^ 0x4fa2);
        int[] classChars = new int[23];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // + binds before ^, so each code point is lowered by keys[i % len] ^ (classKey + i).
            classChars[classLength] = transform.fromValue(transform.toValue(codePoint) - (KeyTable.keys[classLength % KeyTable.keys.length] ^ classKey + classLength));
            classLength++;
        }
        Class<?> contextClass = Class.forName(new String(classChars, 0, classLength));
        Class[] parameterTypes = new Class[1];
        short typeKey = (short) (XorKeyProviderB.getSeedValue() ^ 0xfffff51a);
        short typeStep = (short) (XorKeyProviderB.getSeedValue() ^ 0xffff80e1);
        int[] typeChars = new int[16];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // Each code point is lowered by (i * typeStep) ^ typeKey, since * binds before ^.
            typeChars[typeLength] = transform.fromValue(transform.toValue(codePoint) - (typeLength * typeStep ^ typeKey));
            typeLength++;
        }
        parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
        Object[] arguments = { serviceName };
        short methodKey = (short) (ShiftProvider.getSeedValue() ^ 0xffffaf2e);
        short methodOffset = (short) (ShiftProvider.getSeedValue() ^ 0xffffacfc);
        int[] methodChars = new int[16];
        CodePointReader methodReader = new CodePointReader("");
        int methodLength = 0;
        while (methodReader.hasNext()) {
            int codePoint = methodReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // Each code point is raised by methodKey + index and lowered by methodOffset.
            methodChars[methodLength] = transform.fromValue(methodKey + methodLength + transform.toValue(codePoint) - methodOffset);
            methodLength++;
        }
        Method method = contextClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
        Object service;
        try {
            method.setAccessible(true);
            service = method.invoke(context, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Vibrator vibrator = (Vibrator) service;
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * Reports whether the lookup gave a Vibrator with hardware, and gives false for a null
     * service; lookup or invocation failures are thrown, not turned into false.
     */
    public static Boolean isVibratorAvailable() throws Throwable {
        Context context = KonyMain.getAppContext();
        short serviceKey = (short) (KeyVault.getSeedValue() ^ 0x3236);
        int[] serviceChars = new int[8];
        CodePointReader serviceReader = new CodePointReader("");
        int serviceLength = 0;
        while (serviceReader.hasNext()) {
            int codePoint = serviceReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            serviceChars[serviceLength] = transform.fromValue(serviceKey + serviceKey + serviceLength + transform.toValue(codePoint));
            serviceLength++;
        }
        String serviceName = new String(serviceChars, 0, serviceLength);
        Class<?> contextClass = Class.forName(TokenDecoder.decode("",
                (short) (KeyProvider.getSeedValue() ^ 0x785d)));
        Class[] parameterTypes = new Class[1];
        short typeKey = (short) (KeyProvider.getSeedValue() ^ 0x7805);
        short typeStep = (short) (KeyProvider.getSeedValue() ^ 0x15e9);
        int[] typeChars = new int[16];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            int value = transform.toValue(codePoint);
            // Each code point is raised by keys[i % len] ^ (2 * typeKey + i * typeStep), since +
            // and * bind before ^.
            typeChars[typeLength] = transform.fromValue((KeyTable.keys[typeLength % KeyTable.keys.length] ^ typeKey + typeKey + typeLength * typeStep) + value);
            typeLength++;
        }
        parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
        Object[] arguments = { serviceName };
        short methodKey = (short) (KeyVault.getSeedValue() ^ 0x2860);
        short methodStep = (short) (KeyVault.getSeedValue() ^ 0x57a8);
        int[] methodChars = new int[16];
        CodePointReader methodReader = new CodePointReader("");
        int methodLength = 0;
        while (methodReader.hasNext()) {
            int codePoint = methodReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // Each code point is lowered by keys[i % len] ^ (i * methodStep + methodKey).
            methodChars[methodLength] = transform.fromValue(transform.toValue(codePoint) - (KeyTable.keys[methodLength % KeyTable.keys.length] ^ methodLength * methodStep + methodKey));
            methodLength++;
        }
        Method method = contextClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
        Object service;
        try {
            method.setAccessible(true);
            service = method.invoke(context, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Vibrator vibrator = (Vibrator) service;
        return vibrator != null && vibrator.hasVibrator();
    }

}
