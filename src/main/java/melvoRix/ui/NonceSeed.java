/*
 * value hands back MersenneTwisterRandom.nextInt() as it is, once per call.
 */
package melvoRix.ui;

public class NonceSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
