/*
 * All four methods return KeyProviderA.nextIntKey, so any of them can stand for the others.
 */
package melvoRix.ui;

public class KeySalt {
    public static int get() {
        return KeyProviderA.nextIntKey();
    }

    public static int value() {
        return KeyProviderA.nextIntKey();
    }

    public static int nextInt() {
        return KeyProviderA.nextIntKey();
    }

    public static int nextKey() {
        return KeyProviderA.nextIntKey();
    }
}
