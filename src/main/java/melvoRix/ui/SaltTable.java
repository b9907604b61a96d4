/*
 * Returns the next MersenneTwisterRandom value on every call, uncached.
 */
package melvoRix.ui;

public class SaltTable {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
