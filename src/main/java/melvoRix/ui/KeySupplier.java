/*
 * nextInt, seed and key each call MersenneTwisterRandom.nextInt() anew and return its result
 * without keeping it.
 */
package melvoRix.ui;

public class KeySupplier {
    public static int nextInt() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int key() {
        return MersenneTwisterRandom.nextInt();
    }
}
