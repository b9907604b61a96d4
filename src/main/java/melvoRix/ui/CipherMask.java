/*
 * value hands back one MersenneTwisterRandom.nextInt result unchanged.
 */
package melvoRix.ui;

public class CipherMask {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
