/*
 * value returns one MersenneTwisterRandom.nextInt result as it is.
 */
package melvoRix.ui;

public class CompassKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
