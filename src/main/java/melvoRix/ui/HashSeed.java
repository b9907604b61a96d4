/*
 * value() simply returns MersenneTwisterRandom.nextInt() and does no other work.
 */
package melvoRix.ui;

public class HashSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
