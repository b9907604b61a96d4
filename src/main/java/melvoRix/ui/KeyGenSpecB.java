/*
 * Builds a KeyGenParameterSpec by looking up a class and a no-argument method, both named by
 * strings built at run time, and invoking that method on the given builder. If the invoked method
 * throws, the caller gets that method's own exception instead of the reflection wrapper.
 */
package melvoRix.ui;

import android.security.keystore.KeyGenParameterSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class KeyGenSpecB {
    public static KeyGenParameterSpec buildKeyGenSpec(KeyGenParameterSpec.Builder builder) throws Throwable {
        Class<?> cls = Class.forName(Reflector.decode("",
                (short) (KeyVault.getCachedValue() ^ 0x6b2d), (short) (KeyVault.getCachedValue() ^ 0xc3f)));
        // Empty parameter types and arguments, so only a no-argument method matches.
        Class[] clsArr = new Class[0];
        Object[] objArr = new Object[0];
        short s = (short) (MaskTable.get() ^ 0xffffa739);
        short s1 = (short) (MaskTable.get() ^ 0xfffff39f);
        // The buffer holds at most 5 code points, so a longer name would throw
        // ArrayIndexOutOfBoundsException.
        int[] iArr = new int[5];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int codePoint = it.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The shift grows with the position i, so each character gets a different offset (s +
            // i) before s1 is added back.
            iArr[i] = decoder.encode(decoder.decode(codePoint) - (s + i) + s1);
            i++;
        }
        Method method = cls.getMethod(new String(iArr, 0, i), clsArr);
        try {
            method.setAccessible(true);
            return (KeyGenParameterSpec) method.invoke(builder, objArr);
        } catch (InvocationTargetException e) {
            // Rethrowing the cause gives callers the method's original exception type.
            throw e.getCause();
        }
    }
}
