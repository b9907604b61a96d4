/*
 * Gets a KeyGenParameterSpec from a builder without a direct call. It rebuilds a class name from a
 * code point stream, then looks up a parameterless public method on that class by a second
 * computed name. That method is invoked on the given builder, and the result is cast to
 * KeyGenParameterSpec. Exceptions thrown inside the invoked method reach the caller unwrapped.
 */
package melvoRix.ui;

import android.security.keystore.KeyGenParameterSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class KeyGenSpecReflector {
    public static KeyGenParameterSpec buildSpec(KeyGenParameterSpec.Builder builder) throws Throwable {
        // Resolve the builder class and its method by decoded names, then invoke it reflectively
        short shiftAmount = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9673);
        // The name buffer holds at most 53 characters.
        int[] classNameChars = new int[53];
        CodePointIterator decoder1 = new CodePointIterator("");
        int index = 0;
        while (decoder1.hasNext()) {
            int currentPoint = decoder1.next();
            CharDecoder charDecoder = CharDecoder.of(currentPoint);
            // Each point is shifted by shiftAmount XOR its index, so index 0 adds shiftAmount
            // itself and index 1 adds shiftAmount with its low bit flipped.
            classNameChars[index] = charDecoder.encode((shiftAmount ^ index) + charDecoder.decode(currentPoint));
            index++;
        }
        Class<?> builderClass = Class.forName(new String(classNameChars, 0, index));
        Class[] specParams = new Class[0];
        Object[] specArgs = new Object[0];
        Method buildMethod = builderClass.getMethod(NameDecoder.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffffad09),
                (short) (PcgRandom.getSeedValue() ^ 0xffffd5fb)), specParams);
        Object spec;
        try {
            buildMethod.setAccessible(true);
            spec = buildMethod.invoke(builder, specArgs);
        } catch (InvocationTargetException e) {
            // Rethrow the underlying cause for proper error propagation
            Throwable cause = e.getCause();
            throw cause;
        }
        return (KeyGenParameterSpec) spec;
    }
}
