/*
 * value returns the next int drawn from MersenneTwisterRandom as a seed.
 */
package melvoRix.ui;

public class UsageSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
