/*
 * value returns the next int from MersenneTwisterRandom.nextInt(), nothing more.
 */
package melvoRix.ui;

public class ThetaSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
