package melvoRix.ui;

/**
 * getKey() forwards to MersenneTwisterRandom.nextInt() once per call, adding nothing.
 */
public class FloatKeySource {
    public static int getKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
