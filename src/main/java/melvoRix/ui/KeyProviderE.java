/*
 * Returns MersenneTwisterRandom.nextInt unchanged as its value.
 */
package melvoRix.ui;

public class KeyProviderE {
    public static int getValue() {
        return MersenneTwisterRandom.nextInt();
    }
}
