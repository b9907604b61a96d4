/*
 * Each call asks KeyProviderA for its next int key.
 */
package melvoRix.ui;

public class AlphaSeed {
    public static int value() {
        return KeyProviderA.nextIntKey();
    }
}
