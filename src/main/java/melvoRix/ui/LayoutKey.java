/*
 * value() returns whatever MersenneTwisterRandom.nextInt() yields on that call.
 */
package melvoRix.ui;

public class LayoutKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
