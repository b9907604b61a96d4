/*
 * Eight of the nine accessors return KeyProviderA.nextIntKey() as is, so they behave alike
 * whatever their names.
 */
package melvoRix.ui;

public class SeedSource {
    public static int get() {
        return KeyProviderA.nextIntKey();
    }

    public static int getSeed() {
        return KeyProviderA.nextIntKey();
    }

    public static int seed() {
        return KeyProviderA.nextIntKey();
    }

    /**
     * This accessor alone draws from RandomSource.nextInt2() instead of KeyProviderA.
     */
    public static int value() {
        return RandomSource.nextInt2();
    }

    public static int next() {
        return KeyProviderA.nextIntKey();
    }

    public static int getKey() {
        return KeyProviderA.nextIntKey();
    }

    public static int nextInt() {
        return KeyProviderA.nextIntKey();
    }

    public static int getValue() {
        return KeyProviderA.nextIntKey();
    }

    public static int key() {
        return KeyProviderA.nextIntKey();
    }
}
