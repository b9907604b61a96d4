/*
 * Both methods return a separate MersenneTwisterRandom draw on each call.
 */
package melvoRix.ui;

public class RuntimeSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
