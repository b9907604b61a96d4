/*
 * Each call returns one MersenneTwisterRandom.nextInt() value unchanged.
 */
package melvoRix.ui;

public class ProviderSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
