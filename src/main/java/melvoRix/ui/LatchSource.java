/*
 * nextInt() returns KeyVault.getCachedValue() directly, adding and storing nothing.
 */
package melvoRix.ui;

public class LatchSource {
    public static int nextInt() {
        return KeyVault.getCachedValue();
    }
}
