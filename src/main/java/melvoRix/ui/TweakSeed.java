/*
 * Supplies a seed: value returns the next int from MersenneTwisterRandom.
 */
package melvoRix.ui;

public class TweakSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
