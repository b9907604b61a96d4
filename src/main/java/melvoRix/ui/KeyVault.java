/*
 * Keeps sixteen static long words as a rotating pool and turns them, once per class load, into a
 * cached value that getCachedValue returns as an int. mixWords reads the word at wordIndex,
 * advances the index modulo 16, scrambles the next word with shifts and xors, writes the result
 * back into that next slot and returns a number derived from the step. getCachedValue runs this
 * inside double-checked locking on lock, so the mixing happens at most once. Most public methods
 * return that same cached int; key and next instead delegate to other random sources.
 */
package melvoRix.ui;

/**
 * Internal cache mixer that stores a small pool of pseudo-random longs and
 * derives a deterministic int digest from rotating words of the pool.
 */
public class KeyVault {
    /**
     * Pool words, reached only through getWord and setWord by index; mixWords rewrites them in
     * place, so after initialisation they no longer hold these starting values.
     */
    private static long word0 = 7333366061846062683L;
    private static long word1 = 8329177639657471987L;
    private static long word2 = 3745026908890788522L;
    private static long word3 = 5299031656834387388L;
    private static long word4 = 5958373824176828972L;
    private static long word5 = 9186149008129440099L;
    private static long word6 = 1097943774253740990L;
    private static long word7 = 5729777288961709483L;
    private static long word8 = 8421442807273582966L;
    private static long word9 = 2519874741779949442L;
    private static long word10 = 5924903661349411754L;
    private static long word11 = 3293595591329712068L;
    private static long word12 = 6842405673089669713L;
    private static long word13 = 5170172437659406495L;
    private static long word14 = 7601237078623414764L;
    private static long word15 = 2009082583205245056L;

    /**
     * Volatile so a thread that reads true also sees the cachedValue written before the flag was
     * set, which makes the unlocked first check in getCachedValue valid.
     */
    private static volatile boolean initialized = false;
    /**
     * Replaced during the first getCachedValue call, which always initialises before it reads this
     * field.
     */
    private static long cachedValue = 16;
    /**
     * Persists across mixWords calls, so each call starts from the slot the previous call advanced
     * to.
     */
    private static int wordIndex = 0;
    private static final Object lock = new Object();

    /**
     * Indexes outside 0 to 15 fall to the default case and leave the pool unchanged.
     */
    private static void setWord(int index, long value) {
        switch (index) {
            case 0: word0 = value; break;
            case 1: word1 = value; break;
            case 2: word2 = value; break;
            case 3: word3 = value; break;
            case 4: word4 = value; break;
            case 5: word5 = value; break;
            case 6: word6 = value; break;
            case 7: word7 = value; break;
            case 8: word8 = value; break;
            case 9: word9 = value; break;
            case 10: word10 = value; break;
            case 11: word11 = value; break;
            case 12: word12 = value; break;
            case 13: word13 = value; break;
            case 14: word14 = value; break;
            case 15: word15 = value; break;
            default: break;
        }
    }

    /**
     * Indexes outside 0 to 15 read as 0 rather than throwing.
     */
    private static long getWord(int index) {
        switch (index) {
            case 0: return word0;
            case 1: return word1;
            case 2: return word2;
            case 3: return word3;
            case 4: return word4;
            case 5: return word5;
            case 6: return word6;
            case 7: return word7;
            case 8: return word8;
            case 9: return word9;
            case 10: return word10;
            case 11: return word11;
            case 12: return word12;
            case 13: return word13;
            case 14: return word14;
            case 15: return word15;
            default: return 0L;
        }
    }

    private static long mixWords() {
        long current = getWord(wordIndex);

        int idxA = wordIndex;
        // advance to the next word, wrapping after word 15
        int idxB = (idxA + 1) & 0xF;
        // The assignment inside the call moves wordIndex forward before the read, so the next call
        // continues from this slot.
        long b = getWord(wordIndex = idxB);

        long c = b << 0x1F;
        // (~b | ~c) & (b | c) equals b ^ c, so mixed is b xored with b shifted left by 31 bits.
        long mixed = (~b | ~c) & (b | c);
        long d = mixed ^ current;
        // Re-reading wordIndex points the write at the advanced slot: stepping from 15 to 0
        // rewrites word0, not word15.
        idxA = wordIndex;
        long e = mixed >> 0xB;
        // The and-or expression equals e ^ d, so the stored word is e ^ d ^ (current >> 30); both
        // right shifts are arithmetic and copy the sign bit.
        setWord(idxA, ((e & (~d)) | ((~e) & d)) ^ (current >> 30));

        // Returns one of three values: a constant when the lock's class test holds, the byte
        // length of current's decimal text times a constant, or, if getBytes throws, the freshly
        // written word times a constant.
        String key = String.valueOf(current);
        if (lock.getClass() == KeyVault.class) {
            return 59835399333L;
        }
        try {
            int length = key.getBytes(" ").length;
            return length * 9513571251110L;
        } catch (Exception ex) {
            return getWord(wordIndex) * 1181783497276652981L;
        }
    }

    /** Idempotent one-time initialisation; returns a stable int digest of the cache. */
    public static int getCachedValue() {
        // Double-checked locking: the unlocked test skips the monitor once the flag is set, and
        // the test inside the lock stops a second thread from mixing again.
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        Float.parseFloat("");
                        cachedValue = 1L;
                    } catch (Exception e) {
                        long i = 42L;
                        // i = (i | 1) + (i & 1) adds exactly one (42 becomes 43, 43 becomes 44),
                        // so mixWords runs ten times for i from 42 to 51 and only the last result
                        // is kept.
                        while (i < 52L) {
                            cachedValue = mixWords();
                            i = (i | 1L) + (i & 1L);
                        }
                    }
                    initialized = true;
                }
            }
        }
        // The cast keeps the low 32 bits of the long cache.
        int trimmed = (int) cachedValue;
        return trimmed;
    }

    /**
     * getSeed, seed, value, getSeedValue, mask, nextKey, getKey and nextInt all return the same
     * cached int as getCachedValue.
     */
    public static int getSeed() {
        return getCachedValue();
    }

    /**
     * Delegates to MersenneTwisterRandom.nextInt instead of returning the cached int.
     */
    public static int key() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int seed() {
        return getCachedValue();
    }

    public static int value() {
        return getCachedValue();
    }

    public static int getSeedValue() {
        return getCachedValue();
    }

    public static int mask() {
        return getCachedValue();
    }

    public static int nextKey() {
        return getCachedValue();
    }

    /**
     * Delegates to RandomSource.nextInt2 instead of returning the cached int.
     */
    public static int next() {
        return RandomSource.nextInt2();
    }

    public static int getKey() {
        return getCachedValue();
    }

    public static int nextInt() {
        return getCachedValue();
    }
}
