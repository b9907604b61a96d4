/*
 * value returns the next int drawn from MersenneTwisterRandom.
 */
package melvoRix.ui;

public class LowSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
