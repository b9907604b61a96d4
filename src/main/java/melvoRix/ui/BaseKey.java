/*
 * value forwards each call to MersenneTwisterRandom.nextInt and returns its result unchanged.
 */
package melvoRix.ui;

public class BaseKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
