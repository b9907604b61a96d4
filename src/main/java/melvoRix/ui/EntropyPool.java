/*
 * next() returns MersenneTwisterRandom.nextInt() directly on each call.
 */
package melvoRix.ui;

public class EntropyPool {
    public static int next() {
        return MersenneTwisterRandom.nextInt();
    }
}
