/*
 * Every method returns the same fixed constant through getValue, so all of them agree on every
 * call and none keeps or changes any state.
 */
package melvoRix.ui;

public class KeyProviderB {
    public static int nextInt() {
        return getValue();
    }

    public static int nextIntKey() {
        return getValue();
    }

    public static int getKey() {
        return getValue();
    }

    public static int getSeed() {
        return getValue();
    }

    public static int nextKey() {
        return getValue();
    }

    public static int key() {
        return getValue();
    }

    /**
     * The single source of this class's value: every other method delegates here, so changing this
     * literal changes what each of them returns.
     */
    public static int getValue() {
        return 0x362dcdc1;
    }

    public static int value() {
        return getValue();
    }

    public static int seed() {
        return getValue();
    }

    public static int getSeedValue() {
        return getValue();
    }

    public static int mask() {
        return getValue();
    }

    public static int nextValue() {
        return getValue();
    }

    public static int get() {
        return getValue();
    }

    public static int getConstant() {
        return getValue();
    }

    public static int getCachedValue() {
        return getValue();
    }

    public static int getKeyValue() {
        return getValue();
    }

    public static int nextConstant() {
        return getValue();
    }
}
