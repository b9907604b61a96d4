/*
 * nextIntKey returns the next int drawn from MersenneTwisterRandom.
 */
package melvoRix.ui;

public class LookupKeys {
    public static int nextIntKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
