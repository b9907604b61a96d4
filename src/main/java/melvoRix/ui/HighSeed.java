/*
 * value() only returns MersenneTwisterRandom.nextInt() and does no other work.
 */
package melvoRix.ui;

public class HighSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
