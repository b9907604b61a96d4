package melvoRix.ui;

/**
 * value() passes on a new MersenneTwisterRandom.nextInt() result on each call.
 */
public class GaugeKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
