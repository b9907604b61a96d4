/*
 * Returns PcgRandom's seed value unchanged, with nothing added here.
 */
package melvoRix.ui;

public class KeyNonce {
    public static int value() {
        return PcgRandom.getSeedValue();
    }
}
