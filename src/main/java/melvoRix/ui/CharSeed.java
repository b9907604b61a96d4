/*
 * value hands back whatever a single MersenneTwisterRandom.nextInt call yields.
 */
package melvoRix.ui;

public class CharSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
