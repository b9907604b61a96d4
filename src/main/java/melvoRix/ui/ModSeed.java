/*
 * get returns the next MersenneTwisterRandom int with no further processing.
 */
package melvoRix.ui;

public class ModSeed {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
