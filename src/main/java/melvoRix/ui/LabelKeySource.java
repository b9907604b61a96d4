/*
 * value() returns a fresh MersenneTwisterRandom.nextInt() result per call.
 */
package melvoRix.ui;

public class LabelKeySource {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
