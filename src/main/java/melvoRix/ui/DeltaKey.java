/*
 * Both methods return the next MersenneTwisterRandom.nextInt value unchanged.
 */
package melvoRix.ui;

public class DeltaKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }
}
