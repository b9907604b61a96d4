/*
 * value returns whatever MersenneTwisterRandom.nextInt gives on this call.
 */
package melvoRix.ui;

public class MixProvider {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
