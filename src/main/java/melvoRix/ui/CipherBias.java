/*
 * value passes KeyProvider.value straight through to the caller.
 */
package melvoRix.ui;

public class CipherBias {
    public static int value() {
        return KeyProvider.value();
    }
}
