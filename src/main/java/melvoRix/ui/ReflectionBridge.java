/*
 * Finds a class and a static (long, int) method whose names are computed at run time, invokes the
 * method reflectively and returns its byte array. A null result becomes an IOException, and an
 * exception thrown by the target is unwrapped. Any failure is rethrown unchanged through
 * rethrowUnchecked.
 */
package melvoRix.ui;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionBridge {
    public static byte[] callForBytes (
        long longArg,
        int intArg) throws IOException {
        try {
            Class<?> cls = Class.forName(Reflector.decodeClassName("", (short)(KeyProvider.value() ^ 0x3650737d ^ PcgRandom.getSeedValue())));
            Class<?>[] parameterTypes = { long.class, int.class };
            Object[] args = { longArg, intArg };
            int seed = RandomSource.nextInt2();
            Method method = cls.getDeclaredMethod(KeyTable.decodeMethodName("", (short)((~seed | 0xffffc2f8) & (seed | 0x3d07))), parameterTypes);
            try {
                method.setAccessible(true);
                Object target = method.invoke(null, args);
                byte[] v = (byte[])target;
                if (v == null) {
                    throw new IOException();
                }
                else {
                    return v;
                }
            }
            catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause; this method
     * always throws and never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked (
        Throwable e) throws T {
        throw (T)e;
    }
}
