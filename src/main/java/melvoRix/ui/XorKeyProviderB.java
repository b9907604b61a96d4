/*
 * value and getSeedValue both return KeyProvider.value(); seed returns SeedProvider.getSeed(),
 * each fetched once per call.
 */
package melvoRix.ui;

public class XorKeyProviderB {
    public static int value() {
        return KeyProvider.value();
    }

    public static int getSeedValue() {
        return KeyProvider.value();
    }

    public static int seed() {
        return SeedProvider.getSeed();
    }
}
