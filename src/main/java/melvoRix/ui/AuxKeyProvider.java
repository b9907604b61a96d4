/*
 * Both getKey and value delegate to KeyProvider.value() and add nothing of their own.
 */
package melvoRix.ui;

public class AuxKeyProvider {
    public static int getKey() {
        return KeyProvider.value();
    }

    public static int value() {
        return KeyProvider.value();
    }
}
