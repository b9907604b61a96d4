/*
 * Both methods return MersenneTwisterRandom.nextInt results without change.
 */
package melvoRix.ui;

public class KeyBias {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int getValue() {
        return MersenneTwisterRandom.nextInt();
    }
}
