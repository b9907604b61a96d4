/*
 * Returns the value of PcgRandom.getSeedValue() as is.
 */
package melvoRix.ui;

public class SeedGenerator {
    public static int getSeedValue() {
        return PcgRandom.getSeedValue();
    }
}
