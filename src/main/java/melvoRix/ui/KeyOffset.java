/*
 * All five methods return KeyVault's cached value, so they are interchangeable and each call
 * yields whatever KeyVault holds at that moment.
 */
package melvoRix.ui;

public class KeyOffset {
    public static int value() {
        return KeyVault.getCachedValue();
    }

    public static int get() {
        return KeyVault.getCachedValue();
    }

    public static int nextInt() {
        return KeyVault.getCachedValue();
    }

    public static int getValue() {
        return KeyVault.getCachedValue();
    }

    public static int nextKey() {
        return KeyVault.getCachedValue();
    }
}
