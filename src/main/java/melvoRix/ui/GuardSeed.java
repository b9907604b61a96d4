/*
 * Each of the three methods returns MersenneTwisterRandom.nextInt() directly and keeps no state of
 * its own.
 */
package melvoRix.ui;

public class GuardSeed {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
