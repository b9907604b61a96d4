/*
 * Returns the value of MersenneTwisterRandom.nextInt() as is.
 */
package melvoRix.ui;

public class SecondaryRandom {
    public static int nextInt() {
        return MersenneTwisterRandom.nextInt();
    }
}
