/*
 * All eight methods return PcgRandom.getSeedValue() with nothing added, so nextInt, offset, getKey
 * and the rest give the same kind of value and can replace one another, with each making one call.
 */
package melvoRix.ui;

public class OffsetProvider {
    public static int nextInt() {
        return PcgRandom.getSeedValue();
    }

    public static int value() {
        return PcgRandom.getSeedValue();
    }

    public static int seed() {
        return PcgRandom.getSeedValue();
    }

    public static int offset() {
        return PcgRandom.getSeedValue();
    }

    public static int getKey() {
        return PcgRandom.getSeedValue();
    }

    public static int getOffset() {
        return PcgRandom.getSeedValue();
    }

    public static int getSeedValue() {
        return PcgRandom.getSeedValue();
    }

    public static int nextValue() {
        return PcgRandom.getSeedValue();
    }
}
