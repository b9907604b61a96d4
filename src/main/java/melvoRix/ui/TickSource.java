/*
 * nextInt passes straight through to MersenneTwisterRandom.nextInt() and returns its result.
 */
package melvoRix.ui;

public class TickSource {
    public static int nextInt() {
        return MersenneTwisterRandom.nextInt();
    }
}
