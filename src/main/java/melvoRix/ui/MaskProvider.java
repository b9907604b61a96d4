/*
 * Forwards each int request to one of three sources: value draws from MersenneTwisterRandom,
 * getMask from KeyProviderA.nextIntKey, and the other eight methods all from KeyProvider.value.
 */
package melvoRix.ui;

public class MaskProvider {
    public static int nextInt() {
        return KeyProvider.value();
    }

    /**
     * The only method in this class that goes to KeyProviderA.
     */
    public static int getMask() {
        return KeyProviderA.nextIntKey();
    }

    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int seed() {
        return KeyProvider.value();
    }

    public static int getKey() {
        return KeyProvider.value();
    }

    public static int mask() {
        return KeyProvider.value();
    }

    public static int getSeedValue() {
        return KeyProvider.value();
    }

    public static int nextValue() {
        return KeyProvider.value();
    }

    public static int nextKey() {
        return KeyProvider.value();
    }

    public static int key() {
        return KeyProvider.value();
    }
}
