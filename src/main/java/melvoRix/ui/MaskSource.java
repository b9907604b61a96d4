/*
 * Hands out ints from two sources: value and seed draw from MersenneTwisterRandom, while the six
 * other methods all return KeyProvider.value.
 */
package melvoRix.ui;

public class MaskSource {
    public static int getMask() {
        return KeyProvider.value();
    }

    public static int get() {
        return KeyProvider.value();
    }

    /**
     * One of the two methods here not routed through KeyProvider.
     */
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int getValue() {
        return KeyProvider.value();
    }

    public static int key() {
        return KeyProvider.value();
    }

    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int current() {
        return KeyProvider.value();
    }

    public static int getKey() {
        return KeyProvider.value();
    }
}
