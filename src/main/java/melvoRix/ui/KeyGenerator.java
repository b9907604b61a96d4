/*
 * Returns MersenneTwisterRandom.nextInt as its key, with nothing added.
 */
package melvoRix.ui;

public class KeyGenerator {
    public static int key() {
        return MersenneTwisterRandom.nextInt();
    }
}
