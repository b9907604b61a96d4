/*
 * Calls a method that takes a String array on a KeyGenParameterSpec.Builder through reflection and
 * returns the builder it produces. The class name is built one code point at a time from a
 * StepSeed-derived key, the index and KeyTable.table entries. The method name comes from
 * KeyTable.decode. An InvocationTargetException is unwrapped, so the caller sees the invoked
 * method's own exception rather than the reflection wrapper.
 */
package melvoRix.ui;

import android.security.keystore.KeyGenParameterSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class KeyBuilderInvoker {
  public static KeyGenParameterSpec.Builder applyStrings(final KeyGenParameterSpec.Builder base, final String[] values) throws Throwable {
    // The target class name is decoded at run time
    short key = (short)(StepSeed.get() ^ 0xffffa286);
    // The array holds at most 53 code points, which caps the length of the built class name.
    int[] chars = new int[53];
    CodePointIterator iterator = new CodePointIterator("");
    int count = 0;
    while (iterator.hasNext()) {
      final int codePoint = iterator.nextCodePoint();
      final CharDecoder decoder = CharDecoder.forCode(codePoint);
      int offset = decoder.getOffset(codePoint);
      chars[count] = decoder.decodeChar((KeyTable.table[count % KeyTable.table.length] ^ key + key + count) + offset);
      count++;
    }
    Class<?> trgt = Class.forName(new String(chars, 0, count));
    Class<?>[] ss = new Class<?>[1];
    ss[0] = String[].class;
    Object[] args = new Object[1];
    args[0] = values;
    Method m = trgt.getMethod(KeyTable.decode("", (short)(ModSeed.get() ^ 0xffffabd9)), ss);
    Object result;
    try {
      m.setAccessible(true);
      result = m.invoke(base, args);
    } catch (final InvocationTargetException _ecause) {
      throw _ecause.getCause();
    }
    return (KeyGenParameterSpec.Builder)result;
  }
}
