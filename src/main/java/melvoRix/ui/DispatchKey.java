/*
 * value() returns MersenneTwisterRandom.nextInt() directly on each call.
 */
package melvoRix.ui;

public class DispatchKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
