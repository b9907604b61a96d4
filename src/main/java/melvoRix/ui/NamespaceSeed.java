/*
 * value returns MersenneTwisterRandom.nextInt() unchanged, one call each time.
 */
package melvoRix.ui;

public class NamespaceSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
