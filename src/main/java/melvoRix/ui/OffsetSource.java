/*
 * value returns PcgRandom.getSeedValue(), while get, getValue, getOffset and seed all return
 * KeyProviderA.nextIntKey(), so value alone comes from a different source.
 */
package melvoRix.ui;

public class OffsetSource {
    public static int get() {
        return KeyProviderA.nextIntKey();
    }

    public static int value() {
        return PcgRandom.getSeedValue();
    }

    public static int getValue() {
        return KeyProviderA.nextIntKey();
    }

    public static int getOffset() {
        return KeyProviderA.nextIntKey();
    }

    public static int seed() {
        return KeyProviderA.nextIntKey();
    }
}
