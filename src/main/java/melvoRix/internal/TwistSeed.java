/*
 * Each call takes the next int from MersenneTwisterRandom, keeping no state here.
 */
package melvoRix.internal;

import melvoRix.ui.MersenneTwisterRandom;

public class TwistSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
