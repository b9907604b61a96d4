/*
 * get returns exactly what one MersenneTwisterRandom.nextInt call gives.
 */
package melvoRix.ui;

public class ChecksumSeed {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
