/*
 * Relays KeyProvider.value through eight of its nine methods; nextInt alone draws from
 * MersenneTwisterRandom instead.
 */
package melvoRix.ui;

public class KeyProviderC {
    public static int getKey() {
        return KeyProvider.value();
    }

    public static int value() {
        return KeyProvider.value();
    }

    public static int getSeedValue() {
        return KeyProvider.value();
    }

    /**
     * The one method here not backed by KeyProvider, so swapping it for any other method of this
     * class changes the source a caller reads from.
     */
    public static int nextInt() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int nextValue() {
        return KeyProvider.value();
    }

    public static int seed() {
        return KeyProvider.value();
    }

    public static int getValue() {
        return KeyProvider.value();
    }

    public static int key() {
        return KeyProvider.value();
    }

    public static int nextKey() {
        return KeyProvider.value();
    }
}
