/*
 * key() and getKey() both return MersenneTwisterRandom.nextInt() on each call.
 */
package melvoRix.ui;

public class DispatchKeyProvider {
    public static int key() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int getKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
