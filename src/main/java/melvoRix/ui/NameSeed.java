/*
 * key, value and get each return MersenneTwisterRandom.nextInt(), calling it once per call.
 */
package melvoRix.ui;

public class NameSeed {
    public static int key() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
