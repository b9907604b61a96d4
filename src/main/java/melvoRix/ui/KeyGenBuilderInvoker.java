/*
 * Calls a method that takes a String array on a KeyGenParameterSpec.Builder through reflection and
 * returns the builder that call produces. Both the class name and the method name are computed at
 * runtime from encoded strings and seed values.
 */
package melvoRix.ui;

import android.security.keystore.KeyGenParameterSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class KeyGenBuilderInvoker {
    public static KeyGenParameterSpec.Builder invokeWithStrings(KeyGenParameterSpec.Builder builder, String[] arg) throws Throwable {
        short seed = (short) (SeedProvider.getSeed() ^ 15199);
        int[] buffer = new int[53];
        CodePointIterator iterator = new CodePointIterator("");
        int written = 0;
        // Decodes the target class name at runtime
        while (iterator.hasNext()) {
            int cp = iterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(cp);
            // Each output code point is shifted by twice the seed plus its position, so equal
            // input characters decode differently by index. The buffer caps the name at 53 code
            // points.
            buffer[written] = decoder.decodeOffset(decoder.baseOf(cp) - (seed + seed + written));
            written++;
        }
        String className = new String(buffer, 0, written);
        Class<?> target = Class.forName(className);
        Class<?>[] paramTypes = {String[].class};
        Object[] args = {arg};
        short challenge = (short) (RandomSource.nextInt2() ^ 31900);
        String hidden = ReflectUtil.decodeChecked("", challenge);
        Method method = target.getMethod(hidden, paramTypes);
        try {
            method.setAccessible(true);
            Object result = method.invoke(builder, args);
            return (KeyGenParameterSpec.Builder) result;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
