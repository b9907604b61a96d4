package melvoRix.ui;

/**
 * get() returns MersenneTwisterRandom.nextInt() directly, calling it afresh each time.
 */
public class FlipSeed {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
