/*
 * Returns MersenneTwisterRandom.nextInt unchanged as its key.
 */
package melvoRix.ui;

public class KeyRing {
    public static int nextKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
