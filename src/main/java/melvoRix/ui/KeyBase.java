/*
 * Relays ints from three sources: value from MersenneTwisterRandom, getValue and key from
 * PcgRandom's seed value, and get from SeedProvider.
 */
package melvoRix.ui;

public class KeyBase {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int getValue() {
        return PcgRandom.getSeedValue();
    }

    public static int get() {
        return SeedProvider.getSeed();
    }

    public static int key() {
        return PcgRandom.getSeedValue();
    }
}
