/*
 * value returns MersenneTwisterRandom.nextInt() as it is, one call each time.
 */
package melvoRix.ui;

public class OuterSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
