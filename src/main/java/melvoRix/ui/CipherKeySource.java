/*
 * key returns the int from KeyProviderA.nextIntKey as it is.
 */
package melvoRix.ui;

public class CipherKeySource {
    public static int key() {
        return KeyProviderA.nextIntKey();
    }
}
