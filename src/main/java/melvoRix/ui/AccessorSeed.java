/*
 * Each call takes the next int from MersenneTwisterRandom, keeping no state here.
 */
package melvoRix.ui;

public class AccessorSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
