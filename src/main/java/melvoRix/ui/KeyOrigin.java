/*
 * Returns MersenneTwisterRandom.nextInt unchanged as its key.
 */
package melvoRix.ui;

public class KeyOrigin {
    public static int key() {
        return MersenneTwisterRandom.nextInt();
    }
}
