package melvoRix.ui;

/**
 * get() returns the result of a new MersenneTwisterRandom.nextInt() call every time.
 */
public class FlowKey {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
