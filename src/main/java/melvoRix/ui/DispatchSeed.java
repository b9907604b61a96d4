/*
 * value() and get() both return MersenneTwisterRandom.nextInt() on each call.
 */
package melvoRix.ui;

public class DispatchSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
