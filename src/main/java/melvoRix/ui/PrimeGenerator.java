/*
 * Returns the next MersenneTwisterRandom int directly, with no further work.
 */
package melvoRix.ui;

public class PrimeGenerator {
    public static int generate() {
        return MersenneTwisterRandom.nextInt();
    }
}
