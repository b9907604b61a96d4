/*
 * Returns MersenneTwisterRandom.nextInt unchanged as its key.
 */
package melvoRix.ui;

public class KeyRotor {
    public static int nextKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
