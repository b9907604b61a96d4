/*
 * getKey returns the next int from MersenneTwisterRandom.nextInt on each call.
 */
package melvoRix.ui;

public class StringKeyProvider {
    public static int getKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
