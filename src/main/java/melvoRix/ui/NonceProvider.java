/*
 * All six methods return SeedProvider.getSeed(), so the name called makes no difference, and each
 * call makes exactly one call to it.
 */
package melvoRix.ui;

public class NonceProvider {
    public static int nextInt() {
        return SeedProvider.getSeed();
    }

    public static int value() {
        return SeedProvider.getSeed();
    }

    public static int nextValue() {
        return SeedProvider.getSeed();
    }

    public static int getNonce() {
        return SeedProvider.getSeed();
    }

    public static int nextKey() {
        return SeedProvider.getSeed();
    }

    public static int seed() {
        return SeedProvider.getSeed();
    }
}
