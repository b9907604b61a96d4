/*
 * key() and getCachedValue() both return KeyProvider.value(); nothing is cached here.
 */
package melvoRix.ui;

public class ShortKeyProvider {
    public static int key() {
        return KeyProvider.value();
    }

    public static int getCachedValue() {
        return KeyProvider.value();
    }
}
