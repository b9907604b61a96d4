/*
 * Each call returns the next int from MersenneTwisterRandom.
 */
package melvoRix.ui;

public class LogSeed {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
