/*
 * Returns the next MersenneTwisterRandom int on every call.
 */
package melvoRix.ui;

public class LogKeyStore {
    public static int nextInt() {
        return MersenneTwisterRandom.nextInt();
    }
}
