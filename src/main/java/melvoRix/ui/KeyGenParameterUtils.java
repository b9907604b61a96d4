/*
 * Calls a String[]-taking method of KeyGenParameterSpec.Builder, resolving both the class and the
 * method by reflection at call time. The class name is built code point by code point, adding
 * three times pad plus the position to each value. Class.forName and getMethod failures propagate
 * as thrown.
 */
package melvoRix.ui;

import android.security.keystore.KeyGenParameterSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class KeyGenParameterUtils {
    /**
     * Calls a String[]-taking method of the builder, looked up by reflection;
     * an exception thrown by that method is rethrown as is.
     */
    public static KeyGenParameterSpec.Builder invokeBuilderMethod(KeyGenParameterSpec.Builder b, String[] ss) throws Throwable {
        short pad = (short) (PcgRandom.getSeedValue() ^ 0xffffadb7);
        int[] unpackBuilder = new int[53];
        CodePointIterator builderBuffer = new CodePointIterator("");
        int builderIndex = 0;
        while (builderBuffer.hasNext()) {
            int codePoint = builderBuffer.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int step = decoder.decode(codePoint);
            int bias = pad + pad + pad + builderIndex;
            int replacement = bias + step;
            unpackBuilder[builderIndex] = decoder.encode(replacement);
            builderIndex++;
        }
        Class<?> builderCls = Class.forName(new String(unpackBuilder, 0, builderIndex));

        Class[] parameters = {String[].class};
        Object[] callArgs = {ss};

        Method m = builderCls.getMethod(ReflectUtil.decodeString("", (short) (KeyProvider.value() ^ 0x4cd0)), parameters);
        try {
            m.setAccessible(true);
            // The array is wrapped in an Object[] so invoke passes it as the single argument
            // instead of spreading its elements as varargs.
            return (KeyGenParameterSpec.Builder) m.invoke(b, callArgs);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause;
        }
    }
}
