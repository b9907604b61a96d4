/*
 * Each call returns the next int from MersenneTwisterRandom.
 */
package melvoRix.ui;

public class LocaleSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
