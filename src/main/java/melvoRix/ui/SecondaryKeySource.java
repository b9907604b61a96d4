/*
 * Returns the value of MersenneTwisterRandom.nextInt() as is.
 */
package melvoRix.ui;

public class SecondaryKeySource {
    public static int getKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
