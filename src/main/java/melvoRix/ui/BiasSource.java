/*
 * get, value and seed all return SeedProvider.getSeed(), each through its own separate call.
 */
package melvoRix.ui;

public class BiasSource {
    public static int get() {
        return SeedProvider.getSeed();
    }

    public static int value() {
        return SeedProvider.getSeed();
    }

    public static int seed() {
        return SeedProvider.getSeed();
    }
}
