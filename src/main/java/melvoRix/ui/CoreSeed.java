/*
 * Returns the next MersenneTwisterRandom.nextInt value unchanged.
 */
package melvoRix.ui;

public class CoreSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
