/*
 * Returns whatever MersenneTwisterRandom.nextInt gives, with no change of its own.
 */
package melvoRix.ui;

public class IntGenerator {
    public static int nextInt() {
        return MersenneTwisterRandom.nextInt();
    }
}
