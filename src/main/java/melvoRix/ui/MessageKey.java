/*
 * value simply returns the next int produced by MersenneTwisterRandom.
 */
package melvoRix.ui;

public class MessageKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
