/*
 * seed and value pass on KeyProviderB.getValue(), while next passes on RandomSource.nextInt2().
 */
package melvoRix.ui;

public class NoiseSource {
    public static int seed() {
        return KeyProviderB.getValue();
    }

    public static int value() {
        return KeyProviderB.getValue();
    }

    public static int next() {
        return RandomSource.nextInt2();
    }
}
