/*
 * Passes on the value KeyVault holds cached, keeping no state here.
 */
package melvoRix.internal;

import melvoRix.ui.KeyVault;

public class PivotSeed {
    public static int value() {
        return KeyVault.getCachedValue();
    }
}
