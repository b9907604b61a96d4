/*
 * value returns the next MersenneTwisterRandom.nextInt() result unchanged on each call.
 */
package melvoRix.ui;

public class BeaconKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
