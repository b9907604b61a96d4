/*
 * Both accessors return the value of RandomSource.nextInt2() as is.
 */
package melvoRix.ui;

public class SeedRegistry {
    public static int seed() {
        return RandomSource.nextInt2();
    }

    public static int getSeed() {
        return RandomSource.nextInt2();
    }
}
