/*
 * Computes one cached int from a generator kept in static fields, and several static accessors
 * return that same value. The generator step is a multiply-add state update followed by an
 * xorshift and a rotation, and nextLong joins two 32-bit outputs into 64 bits. getSeedValue
 * computes the value once under a lock, guarded by a volatile flag. decodeNum and decodeText
 * return their text unchanged, and nextInt passes through to MersenneTwisterRandom.
 */
package melvoRix.ui;

public class PcgRandom {
    private static long state = 3642160573052786410L;
    private static long increment = 7479097752438729113L;
    private static volatile boolean initialized = false;
    private static long seedValue = 2L;
    private static final Object lock = new Object();

    private static long nextLong() {
        long tempH = nextState();
        tempH = tempH << 32;
        long tempL = nextState();
        // Because + and - bind tighter than |, the right side reduces to tempL & 0xffffffffL,
        // which drops the int's sign extension; an output of -1 becomes 0xFFFFFFFF rather than all
        // ones.
        return tempH | tempL + 4294967295L - (tempL | 0xffffffffL);
    }

    private static int nextState() {
        long oldstate = state;
        long product = 6364136223846793005L * oldstate;
        long inc = increment | 1L;
        // (a & b) + (a | b) equals a + b, so this is old state times the multiplier plus the
        // increment forced odd, wrapping modulo 2^64.
        state = (product & inc) + (product | inc);
        long shifted = oldstate >>> 18;
        // (~s | ~o) & (s | o) equals s ^ o, giving (old ^ (old >>> 18)) >>> 27, narrowed to 32
        // bits.
        int xorshifted = (int) (((~shifted | ~oldstate) & (shifted | oldstate)) >>> 27);
        int rot = (int) (oldstate >>> 59);
        if (PcgRandom.class.getMethods().length < 4) {
            long rotLong = rot;
            rot = (int) (rotLong + 94937813634376546L - (rotLong & 0x1514970416de362L));
        }
        if (rot == 0) {
            return xorshifted;
        }
        int right = xorshifted >>> rot;
        int negRot = -rot;
        // The shift amount reduces to negRot & 31, so rot 3 shifts left by 29, and the next line's
        // sum equals right | left, a 32-bit rotate right.
        int left = xorshifted << negRot + 31 - (negRot | 0x1f);
        return right + left - (left & right);
    }

    public static int getSeedValue() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        // Always throws NumberFormatException, so the value comes from the generator.
                        Integer.valueOf("3.txzt").intValue();
                        seedValue = 1L;
                    } catch (java.lang.Exception ex) {
                        // Ten nextLong calls advance the state twenty times, and only the last
                        // result is kept.
                        for (long i = 311L; i < 321L; i += 1L) {
                            seedValue = nextLong();
                        }
                        // Set after seedValue is written, so a reader whose unlocked check sees
                        // true through the volatile flag also sees the finished value.
                        initialized = true;
                    }
                }
            }
        }
        return (int) seedValue;
    }

    public static final short[] MASK = {};

    public static String decodeNum(String text, short key) {
        return text;
    }

    public static String decodeText(String text, short key) {
        return text;
    }

    /**
     * key, seed, value, next and getCachedValue all return the same cached number.
     */
    public static int key() {
        return getSeedValue();
    }

    public static int seed() {
        return getSeedValue();
    }

    public static int value() {
        return getSeedValue();
    }

    public static int next() {
        return getSeedValue();
    }

    public static int getCachedValue() {
        return getSeedValue();
    }

    public static int nextInt() {
        return MersenneTwisterRandom.nextInt();
    }
}
