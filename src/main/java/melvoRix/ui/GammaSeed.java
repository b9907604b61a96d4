package melvoRix.ui;

/**
 * value() returns MersenneTwisterRandom.nextInt() directly, with one call per use.
 */
public class GammaSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
