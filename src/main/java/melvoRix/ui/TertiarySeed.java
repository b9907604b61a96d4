/*
 * get returns the next int from MersenneTwisterRandom.nextInt on each call.
 */
package melvoRix.ui;

public class TertiarySeed {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
