/*
 * value() forwards to MersenneTwisterRandom.nextInt() on every call, storing nothing.
 */
package melvoRix.ui;

public class LabelSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
