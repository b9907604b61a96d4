/*
 * Returns the value of MersenneTwisterRandom.nextInt() as is.
 */
package melvoRix.ui;

public class SeedValue {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
