/*
 * Every method forwards the call and keeps no state of its own. Six of them return
 * SeedProvider.getSeed(). The other three go to PcgRandom.getSeedValue(),
 * KeyVault.getCachedValue() and KeyProvider.value().
 */
package melvoRix.ui;

public class SaltProvider {
    public static int nextInt() {
        return SeedProvider.getSeed();
    }

    public static int getSalt() {
        return PcgRandom.getSeedValue();
    }

    public static int value() {
        return SeedProvider.getSeed();
    }

    public static int seed() {
        return KeyVault.getCachedValue();
    }

    public static int salt() {
        return KeyProvider.value();
    }

    public static int mask() {
        return SeedProvider.getSeed();
    }

    public static int getSeedValue() {
        return SeedProvider.getSeed();
    }

    public static int key() {
        return SeedProvider.getSeed();
    }

    public static int current() {
        return SeedProvider.getSeed();
    }
}
