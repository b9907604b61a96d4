/*
 * Each call returns the next MersenneTwisterRandom value; no state is kept here.
 */
package melvoRix.ui;

public class RotationSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
