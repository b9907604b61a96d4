/*
 * Each call returns the next int drawn from MersenneTwisterRandom.nextInt.
 */
package melvoRix.ui;

public class LoaderSeed {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
