/*
 * nextKey returns MersenneTwisterRandom.nextInt() directly on each call, storing nothing.
 */
package melvoRix.ui;

public class KeyTumbler {
    public static int nextKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
