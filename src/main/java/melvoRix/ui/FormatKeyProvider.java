package melvoRix.ui;

/**
 * key() returns KeyVault.getCachedValue() as is, with no handling of its own.
 */
public class FormatKeyProvider {
    public static int key() {
        return KeyVault.getCachedValue();
    }
}
