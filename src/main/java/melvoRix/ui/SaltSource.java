/*
 * Holds no state. value() returns KeyProviderA.nextIntKey(), and each of the seven other methods
 * returns KeyVault.getCachedValue(), so those seven agree while that cached value stays the same.
 */
package melvoRix.ui;

public class SaltSource {
    public static int get() {
        return KeyVault.getCachedValue();
    }

    public static int value() {
        return KeyProviderA.nextIntKey();
    }

    public static int key() {
        return KeyVault.getCachedValue();
    }

    public static int getSalt() {
        return KeyVault.getCachedValue();
    }

    public static int seed() {
        return KeyVault.getCachedValue();
    }

    public static int next() {
        return KeyVault.getCachedValue();
    }

    public static int nextInt() {
        return KeyVault.getCachedValue();
    }

    public static int nextSalt() {
        return KeyVault.getCachedValue();
    }
}
