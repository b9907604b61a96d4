package melvoRix.ui;

import android.content.Context;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StringDecoderD {

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Looks up a decoded static method and calls it, passing the application context
     * when only the one-parameter variant exists.
     */
    public static void invokeInitMethods() {
        try {
            short classKey = (short) (RandomSource.nextInt2() ^ 0xa24);
            int classSeed = RandomSource.nextInt2();
            short classStep = (short) (classSeed ^ 0x6be3);
            int[] classChars = new int[19];
            CodePointIterator classIterator = new CodePointIterator("");
            int classIndex = 0;
            while (classIterator.hasNextCode()) {
                int code = classIterator.nextCode();
                CharDecoder decoder = CharDecoder.of(code);
                classChars[classIndex] = decoder.decodeChar((classIndex * classStep ^ classKey) + decoder.offsetOf(code));
                classIndex++;
            }
            String className = new String(classChars, 0, classIndex);

            short methodKey = (short) (KeyProviderB.nextKey() ^ 0x362dfe18 ^ RandomSource.nextInt2());
            int[] methodChars = new int[2];
            CodePointIterator methodIterator = new CodePointIterator("");
            int methodIndex = 0;
            while (methodIterator.hasNextCode()) {
                int code = methodIterator.nextCode();
                CharDecoder decoder = CharDecoder.of(code);
                int offset = decoder.offsetOf(code);
                short tableKey = KeyTable.keys[methodIndex % KeyTable.keys.length];
                int shift = methodKey + methodKey + methodIndex;
                methodChars[methodIndex] = decoder.decodeChar((tableKey ^ shift) + offset);
                methodIndex++;
            }
            String methodName = new String(methodChars, 0, methodIndex);

            Class<?> targetClass;
            try {
                targetClass = Class.forName(className);
            } catch (Exception e) {
                return;
            }
            Method initMethod = null;
            try {
                initMethod = targetClass.getDeclaredMethod(methodName);
            } catch (NoSuchMethodException e) {
                // the one-parameter variant is looked up below
            } catch (Exception e) {
                return;
            }
            boolean takesContext = initMethod == null;
            if (takesContext) {
                int paramSeed = KeyProviderB.nextKey();
                String paramClassName = KeyTable.decode("", (short) ~(paramSeed ^ 0xbc5));
                try {
                    initMethod = targetClass.getDeclaredMethod(methodName, Class.forName(paramClassName));
                } catch (Exception e) {
                    return;
                }
            }

            if (!takesContext) {
                try {
                    initMethod.invoke(null);
                } catch (InvocationTargetException e) {
                    ErrorHandler.report(e.getTargetException());
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
            Object[] args = new Object[1];

            int providerSeed = KeyProviderA.nextValue();
            String providerClassName = PairKeyDecoder.decodeString("", (short) ~(providerSeed ^ 0x784f),
                    (short) (KeyProviderA.nextValue() ^ 0xffffa701));
            Class<?> providerClass;
            try {
                providerClass = Class.forName(providerClassName);
            } catch (Exception e) {
                return;
            }
            int getterSeed = KeyStream.nextValue();
            String getterName = KeyTable.decodeString("", (short) (getterSeed ^ 0x77e3));
            try {
                Method getter = providerClass.getDeclaredMethod(getterName, new Class[0]);
                Object context;
                try {
                    getter.setAccessible(true);
                    context = getter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                args[0] = (Context) context;
                initMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                ErrorHandler.report(e.getTargetException());
            } catch (Exception e) {
                // ignored
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same as {@link #invokeInitMethods()} for a second decoded class and method.
     */
    public static void invokeFallbackMethods() {
        try {
            int classSeed = KeyProviderA.nextValue() ^ 0x66e171ba;
            int classMask = KeyProviderB.nextKey();
            String className = KeyTable.decodeText("", (short) (classSeed ^ classMask));
            int methodSeed = SeedProvider.nextSeed() ^ 0xf3a101ea;
            int methodMask = KeyStream.nextValue();
            short methodKey = (short) (methodSeed ^ methodMask);
            int[] methodChars = new int[2];
            CodePointIterator methodIterator = new CodePointIterator("");
            int methodIndex = 0;
            while (methodIterator.hasNextCode()) {
                int code = methodIterator.nextCode();
                CharDecoder decoder = CharDecoder.of(code);
                int offset = decoder.offsetOf(code);
                int shift = methodKey + methodKey + methodKey + methodIndex;
                methodChars[methodIndex] = decoder.decodeChar(shift + offset);
                methodIndex++;
            }
            String methodName = new String(methodChars, 0, methodIndex);

            Class<?> targetClass;
            try {
                targetClass = Class.forName(className);
            } catch (Exception e) {
                return;
            }
            Method initMethod = null;
            try {
                initMethod = targetClass.getDeclaredMethod(methodName);
            } catch (NoSuchMethodException e) {
                // the one-parameter variant is looked up below
            } catch (Exception e) {
                return;
            }
            boolean takesContext = initMethod == null;
            if (takesContext) {
                int paramSeed = KeyProviderB.nextKey();
                short paramKey = (short) ~(paramSeed ^ 0x6e76);
                int[] paramChars = new int[23];
                CodePointIterator paramIterator = new CodePointIterator("");
                int paramIndex = 0;
                while (paramIterator.hasNextCode()) {
                    int code = paramIterator.nextCode();
                    CharDecoder decoder = CharDecoder.of(code);
                    paramChars[paramIndex] = decoder.decodeChar(decoder.offsetOf(code) - (paramIndex ^ paramKey));
                    paramIndex++;
                }
                String paramClassName = new String(paramChars, 0, paramIndex);
                try {
                    initMethod = targetClass.getDeclaredMethod(methodName, Class.forName(paramClassName));
                } catch (Exception e) {
                    return;
                }
            }

            if (!takesContext) {
                try {
                    initMethod.invoke(null);
                } catch (InvocationTargetException e) {
                    ErrorHandler.report(e.getTargetException());
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
            Object[] args = new Object[1];

            int providerSeed = SeedProvider.nextSeed();
            short providerKey = (short) (providerSeed ^ 0x27ad);
            int providerMaskSeed = SeedProvider.nextSeed();
            short providerMask = (short) (providerMaskSeed ^ 0x20f7);
            int[] providerChars = new int[20];
            CodePointIterator providerIterator = new CodePointIterator("");
            int providerIndex = 0;
            while (providerIterator.hasNextCode()) {
                int code = providerIterator.nextCode();
                CharDecoder decoder = CharDecoder.of(code);
                int offset = decoder.offsetOf(code);
                int shift = providerKey + providerIndex;
                providerChars[providerIndex] = decoder.decodeChar(offset - shift - providerMask);
                providerIndex++;
            }
            String providerClassName = new String(providerChars, 0, providerIndex);
            Class<?> providerClass;
            try {
                providerClass = Class.forName(providerClassName);
            } catch (Exception e) {
                return;
            }

            int getterSeed = KeySupplier.nextInt();
            short getterKey = (short) ~(getterSeed ^ 0x57f2);
            int getterMaskSeed = KeySupplier.nextInt();
            short getterMask = (short) ~(getterMaskSeed ^ 0x4316);
            int[] getterChars = new int[2];
            CodePointIterator getterIterator = new CodePointIterator("");
            int getterIndex = 0;
            while (getterIterator.hasNextCode()) {
                int code = getterIterator.nextCode();
                CharDecoder decoder = CharDecoder.of(code);
                int value = decoder.offsetOf(code) - (getterKey + getterIndex);
                getterChars[getterIndex] = decoder.decodeChar(value + getterMask);
                getterIndex++;
            }
            String getterName = new String(getterChars, 0, getterIndex);
            try {
                Method getter = providerClass.getDeclaredMethod(getterName, new Class[0]);
                Object context;
                try {
                    getter.setAccessible(true);
                    context = getter.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                args[0] = (Context) context;
                initMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                ErrorHandler.report(e.getTargetException());
            } catch (Exception e) {
                // ignored
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Calls a decoded static boolean method; defaults to true when it cannot be called.
     */
    public static boolean checkAvailability() {
        int classSeed = KeyVault.getCachedValue();
        short classKey = (short) (classSeed ^ 0x3a86);
        int[] classChars = new int[16];
        CodePointIterator classIterator = new CodePointIterator("");
        int classIndex = 0;
        while (classIterator.hasNextCode()) {
            int code = classIterator.nextCode();
            CharDecoder decoder = CharDecoder.of(code);
            int offset = decoder.offsetOf(code);
            short tableKey = KeyTable.keys[classIndex % KeyTable.keys.length];
            int shift = classKey + classIndex;
            classChars[classIndex] = decoder.decodeChar(offset - (tableKey ^ shift));
            classIndex++;
        }
        String className = new String(classChars, 0, classIndex);
        Class<?> targetClass;
        try {
            targetClass = Class.forName(className);
        } catch (Exception e) {
            return true;
        }

        short methodKey = (short) (KeyVault.getCachedValue() ^ 0x52c8);
        int stepSeed = KeyVault.getCachedValue();
        short methodStep = (short) (stepSeed ^ 0x7650);
        int[] methodChars = new int[19];
        CodePointIterator methodIterator = new CodePointIterator("");
        int methodIndex = 0;
        while (methodIterator.hasNextCode()) {
            int code = methodIterator.nextCode();
            CharDecoder decoder = CharDecoder.of(code);
            methodChars[methodIndex] = decoder.decodeChar(decoder.offsetOf(code) - (methodIndex * methodStep ^ methodKey));
            methodIndex++;
        }
        String methodName = new String(methodChars, 0, methodIndex);
        try {
            return (Boolean) targetClass.getDeclaredMethod(methodName).invoke(null);
        } catch (Exception e) {
            // falls back to true
        }
        return true;
    }

    public static String decodeString(String str, short seedA, short seedB) {
        int[] decoded = new int[str.length()];
        int idx = 0;

        for(CodePointIterator iter = new CodePointIterator(str); iter.hasNextCode(); ++idx) {
            int cp = iter.nextCode();
            CharDecoder decoder = CharDecoder.of(cp);
            cp = decoder.offsetOf(cp);
            int mask = idx * seedB;
            int adjusted = cp - (mask ^ seedA);
            decoded[idx] = decoder.decodeChar(adjusted);
        }

        return new String(decoded, 0, idx);
    }

    public static boolean invokeBooleanCheck() throws Throwable {
        int classSeed = KeyProviderB.nextKey();
        Class<?> clazz = Class.forName(ClassNameDecoder.decodeString("",
                (short) ((classSeed ^ 0x362dc46b) ^ KeyVault.getCachedValue())));
        Class<?>[] params = new Class[0];
        Object[] arrayC = new Object[0];
        int firstSeed = SeedProvider.nextSeed();
        int secondSeed = SeedProvider.nextSeed();
        Method method = clazz.getDeclaredMethod(MethodNameDecoder.decodeString("", (short) (firstSeed ^ 0x46fd),
                (short) (secondSeed ^ 0x5e3c)), params);
        Object result;
        try {
            method.setAccessible(true);
            result = method.invoke(null, arrayC);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Boolean) result;
    }

    public static boolean isAboveThreshold(float value) {
        Float floatVal = new Float(value);
        return floatVal.compareTo(Float.valueOf(SettingsHolder.scale)) > 0;
    }

    public static boolean isValidByte(byte value) {
        int seed = SeedProvider.nextSeed();
        return value > (seed ^ 0xf3a1167b) && value != 127;
    }

    /**
     * Reads bytes from the source and returns the index of the first key whose bytes
     * appear in them, using the per-key prefix tables to fall back after a mismatch.
     */
    public static int findFirstMatch(long source, ByteKey[] keys, int[][] prefix, long length) {
        int[] state = new int[keys.length];
        int limit = (int) length;
        int seed = KeyProviderA.nextValue();
        int notFound = ~(seed ^ 0x991ef94a);
        byte[] buf;
        try {
            buf = ReflectionBridge.callForBytes(source, limit);
        } catch (IOException e) {
            return notFound;
        }

        int size = buf.length;
        for (int position = 0; position < size; position++) {
            byte current = buf[position];
            for (int keyIndex = 0; keyIndex < keys.length; keyIndex++) {
                byte[] pattern = keys[keyIndex].bytes;
                int matched = state[keyIndex];
                if (current == pattern[matched]) {
                    matched++;
                    state[keyIndex] = matched;
                    if (matched == keys[keyIndex].bytes.length) {
                        return keyIndex;
                    }
                } else if (matched != 0) {
                    state[keyIndex] = prefix[keyIndex][matched - 1];
                    // retry the same key with the shorter prefix
                    keyIndex--;
                }
            }
        }

        return notFound;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }
}
