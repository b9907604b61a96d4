/*
 * value() forwards every call to MersenneTwisterRandom.nextInt() and returns that.
 */
package melvoRix.ui;

public class LengthSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
