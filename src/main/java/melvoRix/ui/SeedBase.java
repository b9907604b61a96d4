/*
 * Returns the value of MersenneTwisterRandom.nextInt() as is.
 */
package melvoRix.ui;

public class SeedBase {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
