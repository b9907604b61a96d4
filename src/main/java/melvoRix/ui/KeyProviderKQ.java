/*
 * All five methods relay MersenneTwisterRandom.nextInt, so they differ only in the name a caller
 * uses to reach the same source.
 */
package melvoRix.ui;

public class KeyProviderKQ {
    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int getKey() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int getKeyValue() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int key() {
        return MersenneTwisterRandom.nextInt();
    }
}
