/*
 * getKey relays MersenneTwisterRandom.nextInt; the other five methods all relay
 * RandomSource.nextInt2.
 */
package melvoRix.ui;

public class KeyProviderD {
    /**
     * The only method here drawing from MersenneTwisterRandom rather than RandomSource.
     */
    public static int getKey() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int value() {
        return RandomSource.nextInt2();
    }

    public static int getSeedValue() {
        return RandomSource.nextInt2();
    }

    public static int nextInt2() {
        return RandomSource.nextInt2();
    }

    public static int key() {
        return RandomSource.nextInt2();
    }

    public static int getValue() {
        return RandomSource.nextInt2();
    }
}
