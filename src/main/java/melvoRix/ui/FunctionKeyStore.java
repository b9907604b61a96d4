package melvoRix.ui;

/**
 * nextInt() returns MersenneTwisterRandom.nextInt() as is, making a new call each time.
 */
public class FunctionKeyStore {
    public static int nextInt() {
        return MersenneTwisterRandom.nextInt();
    }
}
