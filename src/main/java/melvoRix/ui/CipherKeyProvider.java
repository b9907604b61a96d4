/*
 * current returns whatever MersenneTwisterRandom.nextInt gives on that call.
 */
package melvoRix.ui;

public class CipherKeyProvider {
    public static int current() {
        return MersenneTwisterRandom.nextInt();
    }
}
