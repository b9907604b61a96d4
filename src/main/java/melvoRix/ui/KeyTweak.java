/*
 * value() forwards each call to MersenneTwisterRandom.nextInt() and returns its result.
 */
package melvoRix.ui;

public class KeyTweak {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
