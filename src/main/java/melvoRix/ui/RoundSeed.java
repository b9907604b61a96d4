/*
 * Returns PcgRandom.getSeedValue() as is; nothing is stored here.
 */
package melvoRix.ui;

public class RoundSeed {
    public static int value() {
        return PcgRandom.getSeedValue();
    }
}
