/*
 * value hands back whatever MersenneTwisterRandom.nextInt gives, with no change.
 */
package melvoRix.ui;

public class ClassNameSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
