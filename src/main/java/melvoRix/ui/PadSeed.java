/*
 * value returns KeyVault.getCachedValue() unchanged, one call each time.
 */
package melvoRix.ui;

public class PadSeed {
    public static int value() {
        return KeyVault.getCachedValue();
    }
}
