/*
 * Both methods return a fresh MersenneTwisterRandom.nextInt() result on each call and store
 * nothing.
 */
package melvoRix.ui;

public class KeyStep {
    public static int getValue() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
