/*
 * Calls a String[]-taking method on a KeyGenParameterSpec.Builder by reflection. The class name
 * and method name are both decoded at run time, the method is looked up with a String[] parameter
 * type, and it is invoked on the given builder with the given array. The builder it returns is
 * passed back to the caller.
 */
package melvoRix.ui;

import android.security.keystore.KeyGenParameterSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class KeyGenReflector {
  public static KeyGenParameterSpec.Builder invokeBuilderMethod(KeyGenParameterSpec.Builder builder,
      String[] parameters) throws Throwable {
    Method method;
    Class<?> klass = Class.forName(ReflectionUtil2.decodeString("",
        (short) (KeyProviderA.getKey() ^ 0xffff890b)));
    Class<?>[] rhsClass = new Class[]{String[].class};
    Object[] arguments = {parameters};
    // Decode the builder method name
    short key = (short) (RandomSource.nextInt2() ^ 0x1abd);
    short step = (short) (RandomSource.nextInt2() ^ 0x6274);
    int[] codes = new int[21];
    CodePointIterator iterator = new CodePointIterator("");
    int index = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.nextCodePoint();
      CharDecoder decoder = CharDecoder.select(codePoint);
      int offset = decoder.offsetOf(codePoint);
      // Each code point is moved by a key-table entry XORed with key + key + index * step, so the
      // shift changes with position; codes holds at most 21 points.
      codes[index] = decoder.fromOffset((KeyTable.keys[index % KeyTable.keys.length] ^ key + key + index * step) + offset);
      index++;
    }
    method = klass.getMethod(new String(codes, 0, index), rhsClass);

    try {
      method.setAccessible(true);
      return (KeyGenParameterSpec.Builder) method.invoke(builder, arguments);
    } catch (InvocationTargetException e2) {
      // Rethrows the invoked method's own exception instead of the reflective wrapper.
      throw e2.getCause();
    }
  }
}
