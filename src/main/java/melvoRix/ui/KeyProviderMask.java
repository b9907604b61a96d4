/*
 * Returns KeyProvider.value unchanged as its key.
 */
package melvoRix.ui;

public class KeyProviderMask {
    public static int getKey() {
        return KeyProvider.value();
    }
}
