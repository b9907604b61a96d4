/*
 * get passes on MersenneTwisterRandom.nextInt(), one call per call.
 */
package melvoRix.ui;

public class OffsetTable {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
