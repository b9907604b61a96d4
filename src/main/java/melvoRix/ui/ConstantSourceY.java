/*
 * All five accessors, constant, getValue, value, seed and getKey, forward to
 * KeyProviderA.nextIntKey, so each call returns whatever that method yields at that moment.
 */
package melvoRix.ui;

public class ConstantSourceY {
    public static int constant() {
        return KeyProviderA.nextIntKey();
    }

    public static int getValue() {
        return KeyProviderA.nextIntKey();
    }

    public static int value() {
        return KeyProviderA.nextIntKey();
    }

    public static int seed() {
        return KeyProviderA.nextIntKey();
    }

    public static int getKey() {
        return KeyProviderA.nextIntKey();
    }
}
