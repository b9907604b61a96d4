/*
 * next forwards to KeyProviderB.getValue rather than to MersenneTwisterRandom.
 */
package melvoRix.ui;

public class MixSource {
    public static int next() {
        return KeyProviderB.getValue();
    }
}
