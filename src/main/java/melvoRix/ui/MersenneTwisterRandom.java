package melvoRix.ui;

public class MersenneTwisterRandom {
    private static final int N = 312;
    private static final int M = 156;
    private static long[] mt = new long[N];
    private static int mti = N + 1;
    private static long seed = 5941589178801139681L;

    private static volatile boolean found = false;
    private static long s = 1;
    private static final Object lock = new Object();

    private static long generateNext() {
        long[] mag01 = getMagicPair();
        if (mti >= N) {
            long UPPER_MASK = 0xffffffff80000000L;
            long LOWER_MASK = 0x7fffffffL;
            int i;
            if (mti == N + 1) {
                mt[0] = seed;

                for (int mti2 = 1; mti2 < N; mti2++) {
                    mt[mti2] = (6364136223846793005L * (mt[mti2 - 1] ^ (mt[mti2 - 1] >> 62)) + mti2);
                }
                mti = 1;
            }

            for (i = 0; i < N - M; i++) {
                long x = (mt[i] & UPPER_MASK) | (mt[i + 1] & LOWER_MASK);
                mt[i] = mt[i + M] ^ (x >> 1) ^ mag01[(int) (x & 0x1)];
            }
            for (; i < N - 1; i++) {
                long x = (mt[i] & UPPER_MASK) | (mt[i + 1] & LOWER_MASK);
                mt[i] = mt[i + (M - N)] ^ (x >> 1) ^ mag01[(int) (x & 0x1)];
            }
            long x = (mt[N - 1] & UPPER_MASK) | (mt[0] & LOWER_MASK);
            mt[N - 1] = mt[M - 1] ^ (x >> 1) ^ mag01[(int) (x & 0x1)];

            mti = 0;
        }

        long y = mt[mti++];

        y ^= (y >> 29) & 0x5555555555555555L;
        y ^= (y << 17) & 0x71d67fffeda60000L;
        y ^= (y << 37) & 0xfff7eee000000000L;
        y ^= (y >> 43);

        if (MersenneTwisterRandom.class.isInstance(lock.getClass())) {
            y ^= (y >> 8);
        }
        return y;
    }

    public static long getSeedLong() {
        if (!found) {
            synchronized (lock) {
                if (!found) {
                    try {
                        int x = 1 / 0;
                        s = (long) Math.random();
                    } catch (Exception e) {
                        for (long i = 562L; i < 572L; i++) {
                            s = generateNext();
                        }
                        found = true;
                    }
                }
            }
        }
        return s;
    }

    public static long[] getMagicPair() {
        return new long[] {0, -5403634167711393303L};
    }

    public static int nextInt() {
        if (!found) {
            synchronized (lock) {
                if (!found) {
                    try {
                        int x = 1 / 0;
                        s = (int) Math.random();
                    } catch (Exception e) {
                        for (long i = 144L; i < 154L; i++) {
                            s = generateNext();
                        }
                        found = true;
                    }
                }
            }
        }
        return (int) s;
    }

    public static int mask() {
        return nextInt();
    }

    public static int next() {
        return nextInt();
    }

    public static int key() {
        return nextInt();
    }

    public static int seed() {
        return nextInt();
    }

    public static int getConstant() {
        return nextInt();
    }

    public static int getSeedValue() {
        return nextInt();
    }

    public static int getCachedValue() {
        return nextInt();
    }

    public static int getRandomSeed() {
        return nextInt();
    }

    public static int nextKey() {
        return nextInt();
    }

    public static int value() {
        return nextInt();
    }
}
