/*
 * seed() returns MersenneTwisterRandom.nextInt() on each call, storing nothing.
 */
package melvoRix.ui;

public class LcgRandom {
    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }
}
