/*
 * Produces a KeyGenParameterSpec by reflection. It loads a class and a public no-argument method
 * whose names are decoded at runtime, invokes that method on the given builder and casts the
 * result. An InvocationTargetException is unwrapped so that callers see the exception thrown by
 * the method itself, while lookup failures propagate unchanged.
 */
package melvoRix.ui;

import android.security.keystore.KeyGenParameterSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SpecBuilder {
   public static KeyGenParameterSpec build(KeyGenParameterSpec.Builder builder) throws Throwable {
      Class<?> clazz = Class.forName(KeyTable.decode("", (short)(PcgRandom.getSeedValue() ^ 0xFFFFA117)));
      Class[] parameterTypes = new Class[0];
      Object[] env = new Object[0];
      Method handler = clazz.getMethod(SystemUtil.decodeString("", (short)(RandomSource.nextInt2() ^ 8331), (short)(RandomSource.nextInt2() ^ 27554)), parameterTypes);
       try {
           handler.setAccessible(true);
           return (KeyGenParameterSpec) handler.invoke(builder, env);
       } catch (InvocationTargetException invocationTargetException) {
           throw invocationTargetException.getCause();
       }
   }
}
