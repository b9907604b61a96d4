/*
 * seed() delegates every call straight to MersenneTwisterRandom.nextInt, adding nothing.
 */
package melvoRix.ui;

public class SfcRandom {
    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }
}
