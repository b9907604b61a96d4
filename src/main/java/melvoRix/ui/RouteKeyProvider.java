/*
 * Every call draws a new value from MersenneTwisterRandom and returns it.
 */
package melvoRix.ui;

public class RouteKeyProvider {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
