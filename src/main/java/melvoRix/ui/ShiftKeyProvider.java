/*
 * nextKey() and getSeedValue() each delegate every call to MersenneTwisterRandom.nextInt.
 */
package melvoRix.ui;

public class ShiftKeyProvider {
    public static int nextKey() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int getSeedValue() {
        return MersenneTwisterRandom.nextInt();
    }
}
