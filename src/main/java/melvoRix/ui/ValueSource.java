/*
 * current returns the next int drawn from MersenneTwisterRandom.
 */
package melvoRix.ui;

public class ValueSource {
    public static int current() {
        return MersenneTwisterRandom.nextInt();
    }
}
