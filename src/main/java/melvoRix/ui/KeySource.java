/*
 * value relays MersenneTwisterRandom.nextInt; each of the other ten methods relays
 * KeyProvider.value unchanged.
 */
package melvoRix.ui;

public class KeySource {
    /**
     * The single method here drawing from MersenneTwisterRandom, so moving a caller between it and
     * the other methods changes that caller's source.
     */
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int getKeyValue() {
        return KeyProvider.value();
    }

    public static int seed() {
        return KeyProvider.value();
    }

    public static int nextInt() {
        return KeyProvider.value();
    }

    public static int getKey() {
        return KeyProvider.value();
    }

    public static int get() {
        return KeyProvider.value();
    }

    public static int next() {
        return KeyProvider.value();
    }

    public static int key() {
        return KeyProvider.value();
    }

    public static int keyValue() {
        return KeyProvider.value();
    }

    public static int getKeyBits() {
        return KeyProvider.value();
    }

    public static int getValue() {
        return KeyProvider.value();
    }
}
