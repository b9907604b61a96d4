/*
 * getKey returns the next int drawn from MersenneTwisterRandom.
 */
package melvoRix.ui;

public class LogKeyProvider {
    public static int getKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
