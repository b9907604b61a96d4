/*
 * value relays MersenneTwisterRandom.nextInt; get, seed, getValue, getKey and nextKey all relay
 * RandomSource.nextInt2.
 */
package melvoRix.ui;

public class KeySeed {
    /**
     * The only method here not backed by RandomSource.
     */
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int get() {
        return RandomSource.nextInt2();
    }

    public static int seed() {
        return RandomSource.nextInt2();
    }

    public static int getValue() {
        return RandomSource.nextInt2();
    }

    public static int getKey() {
        return RandomSource.nextInt2();
    }

    public static int nextKey() {
        return RandomSource.nextInt2();
    }
}
