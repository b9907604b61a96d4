/*
 * value hands back MersenneTwisterRandom.nextInt() unchanged, one call each time.
 */
package melvoRix.ui;

public class PaddingKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
