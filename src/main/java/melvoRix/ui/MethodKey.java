/*
 * value passes on MersenneTwisterRandom.nextInt's result directly, with no change.
 */
package melvoRix.ui;

public class MethodKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
