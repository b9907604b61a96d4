/*
 * value returns the next int from MersenneTwisterRandom.nextInt on each call.
 */
package melvoRix.ui;

public class StyleKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
