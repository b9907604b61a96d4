/*
 * Returns the value of MersenneTwisterRandom.nextInt() as is.
 */
package melvoRix.ui;

public class SecondarySeed {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
