/*
 * Five accessors return KeyProviderB.getValue() as is. getKey alone returns
 * PcgRandom.getSeedValue().
 */
package melvoRix.ui;

public class SeedTable {
    public static int getSeed() {
        return KeyProviderB.getValue();
    }

    public static int seed() {
        return KeyProviderB.getValue();
    }

    public static int get() {
        return KeyProviderB.getValue();
    }

    public static int value() {
        return KeyProviderB.getValue();
    }

    public static int getKey() {
        return PcgRandom.getSeedValue();
    }

    public static int key() {
        return KeyProviderB.getValue();
    }
}
