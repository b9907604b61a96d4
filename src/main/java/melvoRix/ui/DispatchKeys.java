/*
 * nextIntKey() returns MersenneTwisterRandom.nextInt() directly on each call.
 */
package melvoRix.ui;

public class DispatchKeys {
    public static int nextIntKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
