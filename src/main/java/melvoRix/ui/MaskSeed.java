/*
 * value goes through KeyProvider.value, while get draws from MersenneTwisterRandom instead.
 */
package melvoRix.ui;

public class MaskSeed {
    public static int value() {
        return KeyProvider.value();
    }

    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
