/*
 * value forwards the next int from MersenneTwisterRandom unchanged.
 */
package melvoRix.ui;

public class MixKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
