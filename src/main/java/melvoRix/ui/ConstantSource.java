/*
 * nextValue and key both return KeyProvider.value directly.
 */
package melvoRix.ui;

public class ConstantSource {
    public static int nextValue() {
        return KeyProvider.value();
    }

    public static int key() {
        return KeyProvider.value();
    }
}
