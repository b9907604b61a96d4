/*
 * value passes on MersenneTwisterRandom.nextInt(), unchanged, on each call.
 */
package melvoRix.ui;

public class NonceKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
