/*
 * Calls, through reflection, a method that takes a String array on a KeyGenParameterSpec.Builder
 * and returns the builder it gives back. The class and method names are built at runtime from code
 * points shifted by keys derived from seed values. Any exception thrown inside the invoked method
 * is rethrown as itself, not wrapped.
 */
package melvoRix.ui;

import android.security.keystore.KeyGenParameterSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class KeyGenBuilderD {
    public static KeyGenParameterSpec.Builder applyArgs(KeyGenParameterSpec.Builder builder, String[] strArr) throws Throwable {
        Class<?> cls = Class.forName(KeyArrayControl.decodeWithXor("", (short)(KeyProviderA.seed() ^ 0xffffac42), (short)(KeyProviderA.seed() ^ 0xffff86c8)));
        Class[] types = {String[].class};
        Object[] values = {strArr};
        // decode the method name
        short key = (short) (RandomSource.seed() ^ 0x5954);
        int[] codes = new int[13];
        CodePointCursor cursor = new CodePointCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.of(ch);
            int code = mapper.toCode(ch);
            // Addition binds tighter than XOR, so the table entry is XORed with twice the key plus
            // the position, and the character code is added afterwards; the table index wraps with
            // the modulo.
            codes[count] = mapper.fromCode((KeyTable.keys[count % KeyTable.keys.length] ^ key + key + count) + code);
            count++;
        }
        Method method = cls.getMethod(new String(codes, 0, count), types);
        try {
            method.setAccessible(true);
            return (KeyGenParameterSpec.Builder) method.invoke(builder, values);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so callers see the method's own exception.
            throw e.getCause();
        }
    }
}
