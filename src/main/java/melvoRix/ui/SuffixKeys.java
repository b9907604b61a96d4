/*
 * key returns the next int from MersenneTwisterRandom.nextInt on each call.
 */
package melvoRix.ui;

public class SuffixKeys {
    public static int key() {
        return MersenneTwisterRandom.nextInt();
    }
}
