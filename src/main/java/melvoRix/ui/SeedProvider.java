/*
 * Computes one int once, lazily and under a lock, and hands it out through many alias methods. The
 * value comes from stepping a two-word generator state ten times and keeping the low 32 bits of
 * the last step's output, so later calls return the same number. Only next differs, delegating to
 * KeyProviderA instead.
 */
package melvoRix.ui;

public class SeedProvider {
    private static long seedHigh = 4747410951753285433L;
    private static long seedLow = 323967205979504602L;
    /**
     * Volatile, so a thread that sees true also sees cachedValue, which is written before it.
     */
    private static volatile boolean initialized = false; 
    private static long cachedValue = 2L;
    private static final Object lock = new Object();

    private static long rotateLeft(long value, int distance) {
        long shiftLeft = value << distance;
        long shiftRight = value >> (64 - distance);
        // a + b - (a & b) equals a | b; for 6 and 3 this gives 9 - 2 = 7.
        return shiftLeft + shiftRight - (shiftRight & shiftLeft);
    }

    private static long generateNext() {
        long a = seedHigh;
        long b = seedLow;

        long sum = a;
        long carry = b;
        while (carry != 0) {
            long tempSum = sum ^ carry;
            carry = (sum & carry) << 1;
            sum = tempSum;
        }

        // (~a | ~b) & (a | b) is a ^ b.
        long result = (~a | ~b) & (a | b);

        // The state advances from a and a ^ b only; the sum is output, not stored.
        seedHigh = rotateLeft(a, 55) ^ result ^ result << 14;
        seedLow = rotateLeft(result, 36);

        // SeedProvider is a class, so this test is true and the sum a + b is returned.
        if (!SeedProvider.class.isInterface()) {
            return sum;
        } else {
            long bitmask = ~result;
            long mask1 = a & bitmask;
            long mask2 = ~a & result;
            return mask1 | mask2;
        }
    }

    public static int getSeed() {
        // Checked again inside the lock, so only the first caller to get the lock steps the
        // generator.
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        // the index is out of bounds, so the catch block always does the initialization
                        int[] array = new int[4]; 
                        int invalidIndex = array[8]; 
                        cachedValue = (int)Math.random();
                    } catch (Exception e) {
                        // Only the tenth output is kept; the nine before it just advance the
                        // state.
                        for (long i = 0; i < 10; i++) {
                            cachedValue = generateNext(); 
                        }
                        initialized = true;
                    }
                }
            }
        }
        // The cast keeps the low 32 bits of the stored long.
        return (int)cachedValue;
    }

    public static int nextInt() {
        return getSeed();
    }

    public static int nextSeed() {
        return getSeed();
    }

    public static int seed() {
        return getSeed();
    }

    public static int value() {
        return getSeed();
    }

    public static int getKey() {
        return getSeed();
    }

    public static int key() {
        return getSeed();
    }

    public static int getValue() {
        return getSeed();
    }

    public static int get() {
        return getSeed();
    }

    public static int getSeedValue() {
        return getSeed();
    }

    public static int mask() {
        return getSeed();
    }

    public static int nextKey() {
        return getSeed();
    }

    public static int nextValue() {
        return getSeed();
    }

    public static int getCachedValue() {
        return getSeed();
    }

    /**
     * Delegates to KeyProviderA rather than returning the cached seed.
     */
    public static int next() {
        return KeyProviderA.nextIntKey();
    }

    public static int seedValue() {
        return getSeed();
    }

    public static int current() {
        return getSeed();
    }
}
