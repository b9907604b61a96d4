/*
 * All five methods return KeyProvider.value unchanged; nothing is shifted here, so any of them
 * reads the same source.
 */
package melvoRix.ui;

public class KeyShift {
    public static int value() {
        return KeyProvider.value();
    }

    public static int nextInt() {
        return KeyProvider.value();
    }

    public static int getValue() {
        return KeyProvider.value();
    }

    public static int nextKey() {
        return KeyProvider.value();
    }

    public static int get() {
        return KeyProvider.value();
    }
}
