/*
 * seed() just returns MersenneTwisterRandom.nextInt() and does no other work.
 */
package melvoRix.ui;

public class HostSeed {
    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }
}
