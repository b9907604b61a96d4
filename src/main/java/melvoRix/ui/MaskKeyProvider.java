/*
 * getSeedValue returns the next int drawn from MersenneTwisterRandom, unchanged.
 */
package melvoRix.ui;

public class MaskKeyProvider {
    public static int getSeedValue() {
        return MersenneTwisterRandom.nextInt();
    }
}
