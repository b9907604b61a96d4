/*
 * Returns MersenneTwisterRandom.nextInt unchanged as its value.
 */
package melvoRix.ui;

public class KeyPart {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
