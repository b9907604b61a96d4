/*
 * Returns MersenneTwisterRandom.nextInt unchanged as its key.
 */
package melvoRix.ui;

public class KeyProviderCore {
    public static int getKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
