/*
 * key returns the int from one MersenneTwisterRandom.nextInt call.
 */
package melvoRix.ui;

public class CipherSaltSource {
    public static int key() {
        return MersenneTwisterRandom.nextInt();
    }
}
