/*
 * value() returns a fresh MersenneTwisterRandom.nextInt() result on each call.
 */
package melvoRix.ui;

public class BetaSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
