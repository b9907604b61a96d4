/*
 * nextKey relays KeyProvider.value; value, getKey and key relay PcgRandom's seed value instead.
 */
package melvoRix.ui;

public class KeyRegistry {
    /**
     * Unlike the other three methods, this reads KeyProvider, not PcgRandom.
     */
    public static int nextKey() {
        return KeyProvider.value();
    }

    public static int value() {
        return PcgRandom.getSeedValue();
    }

    public static int getKey() {
        return PcgRandom.getSeedValue();
    }

    public static int key() {
        return PcgRandom.getSeedValue();
    }
}
