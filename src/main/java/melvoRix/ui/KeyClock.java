/*
 * Relays a long from KeyProviderA and an int from MersenneTwisterRandom.
 */
package melvoRix.ui;

public class KeyClock {
    public static long getLong() {
        return KeyProviderA.nextLong();
    }

    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
