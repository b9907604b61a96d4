/*
 * value returns the result of KeyProviderA.nextIntKey without changing it.
 */
package melvoRix.ui;

public class CipherBase {
    public static int value() {
        return KeyProviderA.nextIntKey();
    }
}
