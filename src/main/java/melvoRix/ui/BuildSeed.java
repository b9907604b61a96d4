/*
 * Three static methods, each returning KeyProviderA.nextIntKey() through its own separate call per
 * invocation.
 */
package melvoRix.ui;

public class BuildSeed {
    public static int seed() {
        return KeyProviderA.nextIntKey();
    }

    public static int value() {
        return KeyProviderA.nextIntKey();
    }

    public static int get() {
        return KeyProviderA.nextIntKey();
    }
}
