/*
 * Six accessors, each returning SeedProvider.getSeed() as is, so every one gives what SeedProvider
 * gives.
 */
package melvoRix.ui;

public class ShiftSource {
    public static int getShift() {
        return SeedProvider.getSeed();
    }

    public static int get() {
        return SeedProvider.getSeed();
    }

    public static int value() {
        return SeedProvider.getSeed();
    }

    public static int seed() {
        return SeedProvider.getSeed();
    }

    public static int getValue() {
        return SeedProvider.getSeed();
    }

    /**
     * Despite sharing its name with the random accessors, this reads SeedProvider.
     */
    public static int nextInt() {
        return SeedProvider.getSeed();
    }
}
