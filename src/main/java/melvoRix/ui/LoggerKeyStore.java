/*
 * Each call returns the next int from MersenneTwisterRandom.
 */
package melvoRix.ui;

public class LoggerKeyStore {
    public static int nextInt() {
        return MersenneTwisterRandom.nextInt();
    }
}
