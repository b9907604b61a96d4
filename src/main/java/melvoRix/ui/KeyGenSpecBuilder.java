/*
 * Applies an AlgorithmParameterSpec to a KeyGenParameterSpec.Builder by calling a builder method
 * through reflection. The class name, parameter type name and method name are all computed at run
 * time from key values. The same builder comes back, cast to its type.
 */
package melvoRix.ui;

import android.security.keystore.KeyGenParameterSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.spec.AlgorithmParameterSpec;

public final class KeyGenSpecBuilder {
    // Resolves the builder method and its parameter type by reflection, then applies the spec to the builder.
    public static KeyGenParameterSpec.Builder applySpec(KeyGenParameterSpec.Builder builder, AlgorithmParameterSpec spec)
            throws Throwable {
        short classOffset = (short) (ClassNameKeyProvider.key() ^ 0x45d7);
        short classShift = (short) (ClassNameKeyProvider.key() ^ 0x3711);
        // Each code point is mapped through CharDecoder, moved by offset plus position minus
        // shift, and stored in a buffer of at most 53 characters. Example: offset 10, shift 3,
        // index 2 and value 5 give 14.
        int[] classChars = new int[53];
        CodePointIterator classIterator = new CodePointIterator("");
        int classLength = 0;
        while (classIterator.hasNext()) {
            int codePoint = classIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            classChars[classLength] = decoder.fromValue(classOffset + classLength + decoder.toValue(codePoint) - classShift);
            classLength++;
        }

        // ClassNotFoundException from an unresolved name propagates to the caller, since the
        // method declares Throwable.
        Class<?> builderClass = Class.forName(new String(classChars, 0, classLength));
        Class[] parameterTypes = new Class[1];
        short typeOffset = (short) (KeyProviderB.key() ^ 0xffffff4b);
        int[] typeChars = new int[41];
        CodePointIterator typeIterator = new CodePointIterator("");
        int typeLength = 0;
        while (typeIterator.hasNext()) {
            int codePoint = typeIterator.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Here the offset is added twice with the position and no shift. Example: offset 4,
            // index 0 and value 5 give 13.
            typeChars[typeLength] = decoder.fromValue(typeOffset + typeOffset + typeLength + decoder.toValue(codePoint));
            typeLength++;
        }

        parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
        Object[] args = {spec};
        // getMethod finds only public methods, inherited ones included, that take exactly this one
        // parameter type. Otherwise NoSuchMethodException propagates.
        Method method = builderClass.getMethod(ReflectionUtil2.decodeString("",
                (short) (KeyProviderB.key() ^ 0xffffcd14)), parameterTypes);
        Object result;

        try {
            method.setAccessible(true);
            result = method.invoke(builder, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (KeyGenParameterSpec.Builder) result;
    }
}
