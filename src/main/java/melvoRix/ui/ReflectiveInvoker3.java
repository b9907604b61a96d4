/*
 * When run, this resolves a class and a no-argument method by names built from keyed decoders,
 * then invokes that method on the ViewRouter target. Reflection failures are rethrown unchecked.
 * Exceptions thrown by the invoked method are first unwrapped from InvocationTargetException, so
 * callers see the original cause.
 */
package melvoRix.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ReflectiveInvoker3 implements Runnable {

    final ViewRouter target;

    ReflectiveInvoker3(ViewRouter target) {
        this.target = target;
    }

    public Object dispatch(int xgFlag, Object... args) {
        throw null;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public void run() {
        try {
            ViewRouter targetInstance = this.target;
            Class<?> targetClass = Class.forName(
                    KeyedStringDecoder.decode("",
                            (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd492)));
            Class[] instanceClasses = new Class[0];
            Object[] instanceArgs = new Object[0];
            // getMethod finds public methods only, including inherited ones. A missing method
            // raises NoSuchMethodException, which is rethrown through the outer catch.
            Method method = targetClass.getMethod(
                    ReflectionUtil2.decodeString("",
                            (short) (PcgRandom.getSeedValue() ^ 0xffff9bc6)),
                    instanceClasses);
            try {
                method.setAccessible(true);
                method.invoke(targetInstance, instanceArgs);
                return;
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getCause();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
}
