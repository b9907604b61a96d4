/*
 * Obtains a File from an Android Context by reflectively calling a no-argument method whose class
 * name and method name are decoded at run time.
 */
package melvoRix.ui;

import android.content.Context;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ContextFileResolver {

    // Looks up a class and a no-argument method by decoded names and invokes it on the context.
    public static File resolve(Context context) throws Throwable {
        short s = (short) (ConstantSourceK.value() ^ 2160);
        short s2 = (short) (ConstantSourceK.value() ^ 5424);
        int[] codePoints = new int[23];
        int index = 0;
        for (EncodedStringReader reader = new EncodedStringReader(""); reader.hasNext(); index++) {
            int codePoint = reader.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Each code point is shifted using the key table entry at index modulo its length,
            // mixed with s and s2; at most 23 code points fit the array.
            codePoints[index] = decoder.fromOffset(decoder.toOffset(codePoint) - (KeyTable.keys[index % KeyTable.keys.length] ^ index * s2 + s));
        }
        Method method = Class.forName(new String(codePoints, 0, index)).getMethod(KeyTable.decodeName("", (short) (XorKeyProviderA.value() ^ 6062)), new Class[0]);
        try {
            method.setAccessible(true);
            // A return value that is not a File fails the cast with a ClassCastException.
            return (File) method.invoke(context, new Object[0]);
        } catch (InvocationTargetException e) {
            // Unwrapping gives the caller the invoked method's own exception, while other
            // reflection failures propagate unchanged.
            throw e.getCause();
        }
    }
}
