/*
 * get returns the next int drawn from MersenneTwisterRandom as a seed.
 */
package melvoRix.ui;

public class TypeSeed {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
