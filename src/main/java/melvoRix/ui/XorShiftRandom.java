/*
 * seed returns one MersenneTwisterRandom.nextInt() result rather than computing its own value.
 */
package melvoRix.ui;

public class XorShiftRandom {
    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }
}
