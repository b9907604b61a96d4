/*
 * get returns MersenneTwisterRandom.nextInt() as it is, on each call.
 */
package melvoRix.ui;

public class ObjectSeed {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
