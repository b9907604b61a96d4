/*
 * get() delegates each call to MersenneTwisterRandom.nextInt and stores nothing.
 */
package melvoRix.ui;

public class ShiftValue {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
