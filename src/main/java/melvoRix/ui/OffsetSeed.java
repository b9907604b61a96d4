/*
 * value and get both return SeedProvider.getSeed(), one call each.
 */
package melvoRix.ui;

public class OffsetSeed {
    public static int value() {
        return SeedProvider.getSeed();
    }

    public static int get() {
        return SeedProvider.getSeed();
    }
}
