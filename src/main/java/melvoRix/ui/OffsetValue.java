/*
 * get returns MersenneTwisterRandom.nextInt() unchanged each time it runs.
 */
package melvoRix.ui;

public class OffsetValue {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
