/*
 * Returns the value of MersenneTwisterRandom.nextInt() as is.
 */
package melvoRix.ui;

public class SeedBank {
    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }
}
