/*
 * Returns MersenneTwisterRandom.nextInt() unchanged on each call.
 */
package melvoRix.ui;

public class PrimarySeed {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
