/*
 * Returns KeyVault's cached value unchanged; nothing here computes or stores it.
 */
package melvoRix.ui;

public class IntegritySeed {
    public static int get() {
        return KeyVault.getCachedValue();
    }
}
