/*
 * Returns MersenneTwisterRandom.nextInt unchanged as its seed.
 */
package melvoRix.ui;

public class KeyProviderQ {
    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }
}
