/*
 * Finds a public method taking a String[] on a class resolved from a runtime-built name, and
 * invokes it on the given KeyGenParameterSpec.Builder with options as the single argument. The
 * method name is rebuilt from code points shifted by a key from KeyProviderB. An exception thrown
 * by the target surfaces as its cause.
 */
package melvoRix.ui;

import android.security.keystore.KeyGenParameterSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Invokes a String[] option method of {@link KeyGenParameterSpec.Builder} through reflection.
 */
public final class KeyGenSpecHelper {
  /**
   * Returns the result of the invoked method as a {@link KeyGenParameterSpec.Builder}.
   */
  public static KeyGenParameterSpec.Builder invokeStringArrayOption(KeyGenParameterSpec.Builder builder, String[] options) throws Throwable {
    Class<?> specBuilderClass = Class.forName(ReflectionUtil.decodeString("", (short)(MersenneTwisterRandom.seed() ^ 0xffffff4b), (short)(MersenneTwisterRandom.seed() ^ 0xfffff9b3)));
    Class<?>[] argTypes = new Class<?>[] { String[].class };
    Object[] args = new Object[] { options };
    short key = (short)(KeyProviderB.seed() ^ 0xffffd36c);
    // decode the method name
    int[] codes = new int[21];
    CodePointIterator reader = new CodePointIterator("");
    int count = 0;
    while (reader.hasNext()) {
      int codePoint = reader.nextCodePoint();
      CharMapper mapper = CharMapper.forCodePoint(codePoint);
      // Each code point is lowered by three times key plus its index, and codes holds at most 21.
      codes[count] = mapper.fromCode(mapper.toCode(codePoint) - (key + key + key + count));
      count++;
    }
    // getMethod matches only public methods, inherited ones included, whose single parameter is
    // exactly String[].
    Method specMethod = specBuilderClass.getMethod(new String(codes, 0, count), argTypes);
    try {
      specMethod.setAccessible(true);
      // The cast requires the invoked method to return a Builder; any other non-null return value
      // throws ClassCastException.
      return (KeyGenParameterSpec.Builder) specMethod.invoke(builder, args);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }
}
