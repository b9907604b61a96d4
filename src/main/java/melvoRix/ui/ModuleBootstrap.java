package melvoRix.ui;

import android.content.Context;

import dalvik.system.VMDebug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ModuleBootstrap {
    public static void initialize() throws Exception {

        if (BootState.marker == null) {
            String source = TextSource.text;
            int n = KeySource.nextInt();
            int mask = (~n | 0xc9d275fe) & (0x362d8a01 | n);
            int mix = KeyMixer.nextInt();
            String pattern = StringCipher.decode("", (short) ((~mask | ~mix) & (mix | mask)));
            short key = (short) (KeySource.nextInt() ^ 0x362dc9c8 ^ KeySalt.nextInt());
            int salt = KeySalt.nextInt();
            short step = (short) ((~salt | 0xffffce0e) & (salt | 0x31f1));
            int[] codes = new int[5];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharDecoder dec = CharDecoder.of(code);
                codes[i] = dec.fromValue(dec.toValue(code) - (i * step ^ key));
                i++;
            }
            source.replaceAll(pattern, new String(codes, 0, i));
        }

        TaskRunner.runPending();

        int value = Math.abs(SharedCounters.count) + 1;
        if (value > SharedState.state * 2) {
            SettingsHolder.scale *= Double.longBitsToDouble(4607228490624205408L);
            if (SettingsHolder.scale > 0.0F) {
                SettingsHolder.scale -= StringHolder.text.length();
            } else {
                int r = MersenneTwisterRandom.nextInt();
                SettingsHolder.scale *= Float.intBitsToFloat(~r & 0x6513e760 | 0x9aec189f & r);
            }
        }

        invokeStaticHook();
    }

    public static void invokeStaticHook() {
        if (Reflector.canUseFeature()) {
            return;
        }

        if (!RuntimeProbe.isTriggered() && !StateProbe.isTriggered() && !ReflectUtil.isTriggered()) {
            int n = MersenneTwisterRandom.nextInt();
            String text = KeyTable.decode("", (short)((n & 0x7075) | (~n & 0xffff8f8a)));
            String r = ReflectUtil.decodeChecked("", (short)(KeyProvider.nextInt() ^ 0x7ce));
            Class clazz;
            Method method = null;

            int state = 0;
            try {
                clazz = Class.forName(text);
                try {
                    method = clazz.getDeclaredMethod(r);
                } catch (NoSuchMethodException e) {
                    // falls back to the overload taking one parameter
                }
            } catch (Exception e) {
                return;
            }
            if (method == null) {
                int salt = KeySalt.nextInt();
                short key = (short) (~salt & 0x3842 | ~0x3842 & salt);
                int[] paramCodes = new int[23];
                CodePointReader paramReader = new CodePointReader("");
                int j = 0;
                while (paramReader.hasNext()) {
                    int code = paramReader.next();
                    CharDecoder dec = CharDecoder.of(code);
                    paramCodes[j] = dec.fromValue(dec.toValue(code) - (key ^ j));
                    j++;
                }
                String className = new String(paramCodes, 0, j);

                try {
                    method = clazz.getDeclaredMethod(r,
                            Class.forName(className));
                    state = 1;
                } catch (Exception e) {
                    return;
                }
            }

            Object[] args;
            try {
                if (state == 0) {
                    method.invoke(null);
                    return;
                }
                args = new Object[1];
            } catch (InvocationTargetException e) {
                ErrorHandler.report(e.getTargetException());
                return;
            } catch (Exception e) {
                return;
            }
            String t = Reflector.decode("", (short) (KeyProvider.nextInt() ^ 0x2492),
                    (short) (KeyProvider.nextInt() ^ 0x62b7));

            Class providerClass;
            Class[] params;
            Object[] args1;
            try {
                providerClass = Class.forName(t);
                params = new Class[0];
                args1 = new Object[0];
            } catch (Exception e) {
                return;
            }

            int m1 = KeyMixer.nextInt();
            short offset = (short) ((~m1 | 0xffffed30) & (m1 | 0x12cf));
            int m2 = KeyMixer.nextInt();
            short key = (short) (~m2 & 0x5517 | ~0x5517 & m2);
            int[] nameCodes = new int[2];
            CodePointReader nameReader = new CodePointReader("");
            int k = 0;
            while (nameReader.hasNext()) {
                int code = nameReader.next();
                CharDecoder dec = CharDecoder.of(code);
                nameCodes[k] = dec.fromValue(dec.toValue(code) - ((offset & k) + (offset | k)) + key);
                k++;
            }
            String aMethod = new String(nameCodes, 0, k);

            try {
                Method m = providerClass.getDeclaredMethod(aMethod, params);
                Object app;
                try {
                    m.setAccessible(true);
                    app = m.invoke(null, args1);
                } catch (InvocationTargetException ite) {
                    throw ite.getCause();
                }
                args[0] = (Context) app;
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                ErrorHandler.report(e.getTargetException());
            } catch (Exception e) {
                // reflection failures are ignored
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        } else {
            String text = PairCipher.decode("",
                    (short) (KeyMixer.nextInt() ^ 0x40bc6317 ^ KeyProvider.nextInt()), (short) (KeyProvider.nextInt() ^ 0x2208));
            int n = KeyOffset.nextInt();
            int mask = (~n | 0x47b4390b) & (0xb84bc6f4 | n);
            int maskKey = KeyMask.nextInt();
            short key = (short) (mask & ~maskKey | ~mask & maskKey);
            int[] codes = new int[2];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharDecoder dec = CharDecoder.of(code);
                int value = dec.toValue(code);
                short tableKey = KeyTable.keys[i % KeyTable.keys.length];
                int mixed = key + key + i;
                codes[i] = dec.fromValue(((~tableKey | ~mixed) & (tableKey | mixed)) + value);
                i++;
            }
            String r = new String(codes, 0, i);
            Class clazz;
            Method method = null;

            int state = 0;
            try {
                clazz = Class.forName(text);
                try {
                    method = clazz.getDeclaredMethod(r);
                } catch (NoSuchMethodException e) {
                    // falls back to the overload taking one parameter
                }
            } catch (Exception e) {
                return;
            }
            if (method == null) {
                short paramKey = (short) (KeySalt.nextInt() ^ 0x5b19);
                int[] paramCodes = new int[23];
                CodePointReader paramReader = new CodePointReader("");
                int j = 0;
                while (paramReader.hasNext()) {
                    int code = paramReader.next();
                    CharDecoder dec = CharDecoder.of(code);
                    paramCodes[j] = dec.fromValue(dec.toValue(code) - (paramKey + j));
                    j++;
                }
                String className = new String(paramCodes, 0, j);

                try {
                    method = clazz.getDeclaredMethod(r,
                            Class.forName(className));
                    state = 1;
                } catch (Exception e) {
                    return;
                }
            }

            Object[] args;
            try {
                if (state == 0) {
                    method.invoke(null);
                    return;
                }
                args = new Object[1];
            } catch (InvocationTargetException e) {
                ErrorHandler.report(e.getTargetException());
                return;
            } catch (Exception e) {
                return;
            }

            int k1 = KeyShift.nextInt();
            short offset = (short) (~k1 & ~0x34e3 | 0x34e3 & k1);
            int k2 = KeyShift.nextInt();
            short shift = (short) ((~k2 | 0x1593) & (k2 | 0xffffea6c));
            int[] classCodes = new int[20];
            CodePointReader classReader = new CodePointReader("");
            int k = 0;
            while (classReader.hasNext()) {
                int code = classReader.next();
                CharDecoder dec = CharDecoder.of(code);
                int value = dec.toValue(code);
                int step = (offset & k) + (offset | k);
                classCodes[k] = dec.fromValue((step & value) + (value | step) + shift);
                k++;
            }
            String t = new String(classCodes, 0, k);

            Class providerClass;
            Class[] params;
            Object[] args1;
            try {
                providerClass = Class.forName(t);
                params = new Class[0];
                args1 = new Object[0];
            } catch (Exception e) {
                return;
            }

            short nameKey = (short) (KeyShift.nextInt() ^ 0xffffaba0);
            int[] nameCodes = new int[2];
            CodePointReader nameReader = new CodePointReader("");
            int pos = 0;
            while (nameReader.hasNext()) {
                int code = nameReader.next();
                CharDecoder dec = CharDecoder.of(code);
                int value = dec.toValue(code);
                nameCodes[pos] = dec.fromValue(nameKey + pos + value);
                pos++;
            }
            String aMethod = new String(nameCodes, 0, pos);

            try {
                Method m = providerClass.getDeclaredMethod(aMethod, params);
                Object app;
                try {
                    m.setAccessible(true);
                    app = m.invoke(null, args1);
                } catch (InvocationTargetException ite) {
                    throw ite.getCause();
                }
                args[0] = (Context) app;
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                ErrorHandler.report(e.getTargetException());
            } catch (Exception e) {
                // reflection failures are ignored
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }
    }

    public static boolean isDebuggerAttached() {
        return VMDebug.isDebuggerConnected();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
