/*
 * value() returns PcgRandom.getSeedValue() and does no other work.
 */
package melvoRix.ui;

public class IndexKey {
    public static int value() {
        return PcgRandom.getSeedValue();
    }
}
