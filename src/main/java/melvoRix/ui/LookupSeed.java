/*
 * Every call returns the next int from MersenneTwisterRandom.
 */
package melvoRix.ui;

public class LookupSeed {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
