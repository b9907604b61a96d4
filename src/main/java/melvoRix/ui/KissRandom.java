/*
 * seed() returns MersenneTwisterRandom.nextInt() from each call, keeping nothing itself.
 */
package melvoRix.ui;

public class KissRandom {
    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }
}
