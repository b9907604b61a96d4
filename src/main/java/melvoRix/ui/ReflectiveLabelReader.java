/*
 * Reads a CharSequence from a PackageManager by resolving a class and a zero-argument method by
 * name at runtime, then invoking that method on the given manager.
 */
package melvoRix.ui;

import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveLabelReader {
    public static CharSequence readLabel(PackageManager packageManager) throws Throwable {
        // the class and method names are decoded at runtime and the method is invoked reflectively
        short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffde1d);
        int[] decoded = new int[33];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        // Each code point is mapped through its CharDecoder using a key derived from a random
        // value and the index. The loop ends when the iterator runs out, and decoded has room for
        // 33 code points.
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharDecoder decoder = CharDecoder.forChar(codePoint);
            decoded[index] = decoder.charAt(decoder.indexOf(codePoint) - (key + key + key + index));
            index++;
        }
        Class<?> clazz = Class.forName(new String(decoded, 0, index));
        Class[] parameterTypes = new Class[0];
        Object[] arguments = new Object[0];
        Method method = clazz.getMethod(StringDecoder.decode("",
                (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa073), (short) (MersenneTwisterRandom.nextInt() ^ 0xffff978b)), parameterTypes);
        Object result;
        try {
            method.setAccessible(true);
            result = method.invoke(packageManager, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The result is cast to CharSequence, and a null result is returned as null.
        return (CharSequence) result;
    }
}
