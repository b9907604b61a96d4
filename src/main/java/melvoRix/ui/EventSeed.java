/*
 * get() returns MersenneTwisterRandom.nextInt() directly on each call.
 */
package melvoRix.ui;

public class EventSeed {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
