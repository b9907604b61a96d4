/*
 * value passes on MersenneTwisterRandom.nextInt(), one call each time.
 */
package melvoRix.ui;

public class PathSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
