/*
 * value returns a MersenneTwisterRandom.nextInt result with no change.
 */
package melvoRix.ui;

public class CipherShift {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
