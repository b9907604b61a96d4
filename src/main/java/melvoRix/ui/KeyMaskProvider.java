/*
 * Both key and getMask return KeyProvider.value unchanged.
 */
package melvoRix.ui;

public class KeyMaskProvider {
    public static int key() {
        return KeyProvider.value();
    }

    public static int getMask() {
        return KeyProvider.value();
    }
}
