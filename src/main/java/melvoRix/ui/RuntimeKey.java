/*
 * Returns a fresh MersenneTwisterRandom draw on each call, with no caching.
 */
package melvoRix.ui;

public class RuntimeKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
