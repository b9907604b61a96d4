/*
 * Both methods return an independent MersenneTwisterRandom draw per call.
 */
package melvoRix.ui;

public class SaltKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
