package melvoRix.ui;

/**
 * value() passes on whatever MersenneTwisterRandom.nextInt() returns, one call per use.
 */
public class FlintKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
