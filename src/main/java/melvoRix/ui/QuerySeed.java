/*
 * Both methods return the next MersenneTwisterRandom int, calling nextInt once each.
 */
package melvoRix.ui;

public class QuerySeed {
    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
