/*
 * Returns whatever MersenneTwisterRandom.nextInt() gives, calling it once per call.
 */
package melvoRix.ui;

public class WidgetKeySource {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
