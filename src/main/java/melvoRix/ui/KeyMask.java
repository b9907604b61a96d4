/*
 * Relays ints from two sources: value and nextKey call MersenneTwisterRandom.nextInt, while get,
 * nextInt, getValue and key call KeyProviderA.nextIntKey.
 */
package melvoRix.ui;

public class KeyMask {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int get() {
        return KeyProviderA.nextIntKey();
    }

    public static int nextInt() {
        return KeyProviderA.nextIntKey();
    }

    public static int getValue() {
        return KeyProviderA.nextIntKey();
    }

    public static int nextKey() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int key() {
        return KeyProviderA.nextIntKey();
    }
}
