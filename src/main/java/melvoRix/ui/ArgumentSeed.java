/*
 * value returns the next MersenneTwisterRandom.nextInt result as is and keeps no state.
 */
package melvoRix.ui;

public class ArgumentSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
