/*
 * get, key, value and seed all return MersenneTwisterRandom.nextInt() with one call each time, so
 * they can stand in for one another.
 */
package melvoRix.ui;

public class NonceSource {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int key() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }
}
