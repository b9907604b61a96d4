/*
 * value returns MersenneTwisterRandom.nextInt() as it is, on every call.
 */
package melvoRix.ui;

public class PadProvider {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
