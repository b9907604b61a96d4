package melvoRix.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Decodes a class name and a method name at run time, keyed by values from KeyProviderB, KeyVault
 * and KeyProviderA. It then loads the class, finds the declared no-argument method and makes it
 * accessible. Any failure is rethrown unchanged through an unchecked cast, including the target's
 * own exception unwrapped from InvocationTargetException. This lets checked exceptions leave run
 * without wrapping.
 */
public final class ReflectiveRunner2 implements Runnable {

    // Looks up a static method by decoded class and method name and invokes it.
    @Override
    public final void run() {
        try {
            int seed = KeyProviderB.getKey();
            // This is ~(seed ^ 0x3F06) cut to a short. The hash15 line below is likewise ~(seed2 ^
            // 0x4D36), since 0xFFFFB2C9 is the complement of 0x4D36 in the low 16 bits.
            short hash3 = (short) (~seed & ~0x3F06 | 0x3F06 & seed);
            int seed2 = KeyProviderB.getKey();
            short hash15 = (short) ((~seed2 | 0x4D36) & (seed2 | 0xFFFFB2C9));
            int i = 0;
            int[] dataNative5 = new int[20];
            EncodedStringReader reader5 = new EncodedStringReader("");
            while (reader5.hasNext()) {
                int encoded = reader5.next();
                CharDecoder decoder = CharDecoder.forCode(encoded);
                int code = decoder.decode(encoded);
                // offset is hash3 + i, and the next line adds code and subtracts hash15. For
                // example, hash3=10, i=2, code=100 and hash15=5 give 107.
                int offset = (hash3 & i) + (hash3 | i);
                dataNative5[i] = decoder.encode((offset & code) + (code | offset) - hash15);
                i++;
            }
            Class<?> cls = Class.forName(new String(dataNative5, 0, i));

            Class<?>[] parameterTypes = new Class[0];
            Object[] invokeArgs = new Object[0];

            int seed3 = KeyVault.getCachedValue();
            // & binds before ^, and the two masks are complements. So this is ~(seed3 ^
            // 0x47B40855) ^ the KeyProviderA key, cut to a short.
            short hash = (short) ((~seed3 | 0x47B40855) & (0xB84BF7AA | seed3) ^ KeyProviderA.getKey());
            int j = 0;
            int[] dataNative = new int[2];
            EncodedStringReader reader = new EncodedStringReader("");
            while (reader.hasNext()) {
                int encoded = reader.next();
                CharDecoder decoder = CharDecoder.forCode(encoded);
                int code = decoder.decode(encoded);
                // sums key, key, index and code without using '+'
                int sum = (hash & hash) + (hash | hash);
                int index = j;
                while (index != 0) {
                    int partial = sum ^ index;
                    index = (sum & index) << 1;
                    sum = partial;
                }
                // The carry loop consumes code down to zero. For example, hash=3, j=1 and code=100
                // give 6 + 1 + 100 = 107.
                while (code != 0) {
                    int partial = sum ^ code;
                    code = (code & sum) << 1;
                    sum = partial;
                }
                dataNative[j] = decoder.encode(sum);
                // This step is j + 1 by the same (a | b) + (a & b) identity.
                j = (j | 1) + (j & 1);
            }

            // getDeclaredMethod finds only methods declared on that class itself, private ones
            // included, and here only one with no parameters.
            Method method = cls.getDeclaredMethod(new String(dataNative, 0, j), parameterTypes);
            try {
                method.setAccessible(true);
                // The null receiver means the method must be static; Method.invoke throws
                // NullPointerException for an instance method.
                method.invoke(null, invokeArgs);
                return;
            } catch (InvocationTargetException e) {
                // The target's own exception is thrown instead of the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
