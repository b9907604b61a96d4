/*
 * value returns the next int that MersenneTwisterRandom yields, unchanged.
 */
package melvoRix.ui;

public class MetricsKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
