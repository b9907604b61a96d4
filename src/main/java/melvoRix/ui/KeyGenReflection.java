/*
 * Looks up a class and a public method by names built character by character at runtime, then
 * invokes that method on the given KeyGenParameterSpec.Builder with the String array as its single
 * argument and casts the result back to a Builder.
 */
package melvoRix.ui;

import android.security.keystore.KeyGenParameterSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class KeyGenReflection {
   // Decodes the target class and method names at runtime and calls the method reflectively.
   public static KeyGenParameterSpec.Builder invokeBuilderMethod(KeyGenParameterSpec.Builder builder, String[] values) throws Throwable {
      // The class-name key depends on the value returned by MersenneTwisterRandom.nextInt() at
      // call time.
      short classKey = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffa124);
      int[] classChars = new int[53];
      CodePointIterator classIterator = new CodePointIterator("");
      int classLength = 0;
      while(classIterator.hasNext()) {
         int codePoint = classIterator.next();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         // Each character is shifted by the key XOR its position, so equal input code points give
         // different output at different positions; the name may hold at most 53 characters.
         classChars[classLength] = decoder.encode((classKey ^ classLength) + decoder.decode(codePoint));
         classLength++;
      }

      Class<?> builderClass = Class.forName(new String(classChars, 0, classLength));
      // The array is wrapped in an Object[] so that invoke passes it as the one String[] parameter
      // instead of spreading its elements as varargs.
      Class[] parameterTypes = new Class[]{String[].class};
      Object[] arguments = new Object[]{values};
      short methodKey = (short)(KeyVault.getCachedValue() ^ 0x7489);
      short methodStep = (short)(KeyVault.getCachedValue() ^ 0x40b8);
      int[] methodChars = new int[10];
      CodePointIterator methodIterator = new CodePointIterator("");
      int methodLength = 0;
      while(methodIterator.hasNext()) {
         int codePoint = methodIterator.next();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         int decoded = decoder.decode(codePoint);
         // Because ^ binds looser than +, each KeyTable entry, taken cyclically by position, is
         // XORed with (2 * methodKey + position * methodStep); the name may hold at most 10
         // characters.
         methodChars[methodLength] = decoder.encode((KeyTable.values[methodLength % KeyTable.values.length] ^ methodKey + methodKey + methodLength * methodStep) + decoded);
         methodLength++;
      }

      Method method = builderClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);

      Object result;
      try {
         method.setAccessible(true);
         result = method.invoke(builder, arguments);
      } catch (InvocationTargetException e) {
         throw e.getCause();
      }

      return (KeyGenParameterSpec.Builder)result;
   }
}
