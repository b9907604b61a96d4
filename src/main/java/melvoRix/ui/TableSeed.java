/*
 * seed returns the next int from MersenneTwisterRandom.nextInt on each call.
 */
package melvoRix.ui;

public class TableSeed {
    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }
}
