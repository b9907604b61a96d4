/*
 * Passes on the next int from MersenneTwisterRandom, taking no arguments.
 */
package melvoRix.ui;

public class MarkerKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
