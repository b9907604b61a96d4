/*
 * Supplies an int key by drawing the next value from MersenneTwisterRandom.
 */
package melvoRix.ui;

public class TweakKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
