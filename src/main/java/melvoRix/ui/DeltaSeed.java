/*
 * Returns the next MersenneTwisterRandom.nextInt value unchanged.
 */
package melvoRix.ui;

public class DeltaSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
