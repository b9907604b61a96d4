/*
 * Returns MersenneTwisterRandom.nextInt unchanged; nothing is combined here.
 */
package melvoRix.ui;

public class KeyMixer {
    public static int nextInt() {
        return MersenneTwisterRandom.nextInt();
    }
}
