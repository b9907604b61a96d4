/*
 * get and value both pass on MersenneTwisterRandom.nextInt(), one call each.
 */
package melvoRix.ui;

public class PadKey {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
