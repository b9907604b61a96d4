/*
 * key passes on MersenneTwisterRandom.nextInt() unchanged, one call each time.
 */
package melvoRix.ui;

public class ObfuscationKeys {
    public static int key() {
        return MersenneTwisterRandom.nextInt();
    }
}
