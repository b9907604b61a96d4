/*
 * Returns the value of MersenneTwisterRandom.nextInt() as is.
 */
package melvoRix.ui;

public class SeedStore {
    public static int getSeed() {
        return MersenneTwisterRandom.nextInt();
    }
}
