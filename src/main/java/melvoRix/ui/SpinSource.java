/*
 * nextInt() delegates each call to MersenneTwisterRandom.nextInt, storing nothing.
 */
package melvoRix.ui;

public class SpinSource {
    public static int nextInt() {
        return MersenneTwisterRandom.nextInt();
    }
}
