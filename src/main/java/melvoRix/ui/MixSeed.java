/*
 * get and value are equivalent draws from MersenneTwisterRandom.nextInt.
 */
package melvoRix.ui;

public class MixSeed {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
