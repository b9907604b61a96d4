/*
 * get returns whatever MersenneTwisterRandom.nextInt yields on each call.
 */
package melvoRix.ui;

public class MaskValue {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
