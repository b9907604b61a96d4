/*
 * value() returns MersenneTwisterRandom.nextInt() and does no other work.
 */
package melvoRix.ui;

public class InnerSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
