/*
 * Returns MersenneTwisterRandom.nextInt as the mask, adding nothing.
 */
package melvoRix.ui;

public class KeyMaskSource {
    public static int getMask() {
        return MersenneTwisterRandom.nextInt();
    }
}
