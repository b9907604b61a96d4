package melvoRix.ui;

/**
 * value() forwards to MersenneTwisterRandom.nextInt(), calling it once per use.
 */
public class FunctionSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
