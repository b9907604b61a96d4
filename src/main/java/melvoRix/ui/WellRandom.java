/*
 * seed returns the next int drawn from MersenneTwisterRandom.
 */
package melvoRix.ui;

public class WellRandom {
    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }
}
