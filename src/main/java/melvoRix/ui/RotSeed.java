/*
 * Each call returns a fresh draw from MersenneTwisterRandom; nothing is cached.
 */
package melvoRix.ui;

public class RotSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
