/*
 * value() and get() each return SeedProvider.getSeed() unchanged, keeping nothing here.
 */
package melvoRix.ui;

public class ShiftSeed {
    public static int value() {
        return SeedProvider.getSeed();
    }

    public static int get() {
        return SeedProvider.getSeed();
    }
}
