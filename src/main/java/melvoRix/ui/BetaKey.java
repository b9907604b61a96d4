/*
 * Both methods return a fresh MersenneTwisterRandom.nextInt() result on each call.
 */
package melvoRix.ui;

public class BetaKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }
}
