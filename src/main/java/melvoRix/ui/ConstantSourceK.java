/*
 * value, seed and getValue each return KeyProvider.value unchanged, one call apiece.
 */
package melvoRix.ui;

public class ConstantSourceK {
    public static int value() {
        return KeyProvider.value();
    }

    public static int seed() {
        return KeyProvider.value();
    }

    public static int getValue() {
        return KeyProvider.value();
    }
}
