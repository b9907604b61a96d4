/*
 * Runnable that, on every run, resolves a class name and a declared method name from encoded data
 * before calling the method. setAccessible lets a non-public method be invoked.
 */
package melvoRix.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvoker2 implements Runnable
{
    // Looks up a static no-argument method by reflection and invokes it.
    @Override
    public final void run() {
        // Failures in the lookup are rethrown unchanged, and so are the method's own exceptions
        // once unwrapped from InvocationTargetException, so run can throw checked exceptions it
        // does not declare.
        try {
            Class cls = Class.forName(KeyTable.decodeValue("", (short) (KeyVault.getCachedValue() ^ 0xB84BA187 ^ KeyProviderA.nextSeed())));
            Class[] paramTypes = new Class[0];
            Object[] args = new Object[0];
            int seed = PcgRandom.getSeedValue();
            Method method = cls.getDeclaredMethod(ReflectUtil.decodeChecked("", (short) ((~seed | 0x5938) & (seed | 0xFFFFA6C7))), paramTypes);
            try {
                method.setAccessible(true);
                // The receiver is null because the method is static.
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }
}
