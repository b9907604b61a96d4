/*
 * Three getters pass values straight through from PcgRandom.getSeedValue, RandomSource.nextInt2
 * and KeyProvider.value.
 */
package melvoRix.ui;

public class XorKeySource {
    public static int getKey() {
        return PcgRandom.getSeedValue();
    }

    public static int key() {
        return RandomSource.nextInt2();
    }

    public static int getValue() {
        return KeyProvider.value();
    }
}
