/*
 * value() returns a fresh MersenneTwisterRandom.nextInt() result on each call.
 */
package melvoRix.ui;

public class BlendSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
