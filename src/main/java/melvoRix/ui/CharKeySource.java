/*
 * value returns the result of one MersenneTwisterRandom.nextInt call as it is.
 */
package melvoRix.ui;

public class CharKeySource {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
