/*
 * value() passes each call through to MersenneTwisterRandom.nextInt(), keeping nothing.
 */
package melvoRix.ui;

public class KeyXor {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
