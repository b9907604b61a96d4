/*
 * value and get each return a fresh MersenneTwisterRandom.nextInt result.
 */
package melvoRix.ui;

public class MaskKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
