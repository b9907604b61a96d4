/*
 * Six accessors, each delegating every call to MersenneTwisterRandom.nextInt, so they share one
 * source and differ only in name.
 */
package melvoRix.ui;

public class ShiftProvider {
    public static int nextInt() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int getShift() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int getSeedValue() {
        return MersenneTwisterRandom.nextInt();
    }

    /**
     * Same delegation as the accessors above, with no extra logic.
     */
    public static int nextValue() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int nextKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
