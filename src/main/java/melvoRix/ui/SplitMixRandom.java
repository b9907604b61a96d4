/*
 * seed() delegates every call to MersenneTwisterRandom.nextInt, adding nothing.
 */
package melvoRix.ui;

public class SplitMixRandom {
    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }
}
