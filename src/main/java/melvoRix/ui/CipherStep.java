/*
 * value returns PcgRandom.getSeedValue as it is, with no further processing.
 */
package melvoRix.ui;

public class CipherStep {
    public static int value() {
        return PcgRandom.getSeedValue();
    }
}
