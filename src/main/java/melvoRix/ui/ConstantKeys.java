/*
 * Each accessor returns what a provider gives on that call. value comes from
 * PcgRandom.getSeedValue and getKey from MersenneTwisterRandom.nextInt. The other eight (seed,
 * getValue, getMask, getSeed, constantValue, nextInt, getConstant and current) all return
 * KeyProviderB.getValue.
 */
package melvoRix.ui;

public class ConstantKeys {
    public static int value() {
        return PcgRandom.getSeedValue();
    }

    public static int getKey() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int seed() {
        return KeyProviderB.getValue();
    }

    public static int getValue() {
        return KeyProviderB.getValue();
    }

    public static int getMask() {
        return KeyProviderB.getValue();
    }

    public static int getSeed() {
        return KeyProviderB.getValue();
    }

    public static int constantValue() {
        return KeyProviderB.getValue();
    }

    public static int nextInt() {
        return KeyProviderB.getValue();
    }

    public static int getConstant() {
        return KeyProviderB.getValue();
    }

    public static int current() {
        return KeyProviderB.getValue();
    }
}
