/*
 * value returns the result of a single MersenneTwisterRandom.nextInt() call.
 */
package melvoRix.ui;

public class ZetaSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
