/*
 * All three methods forward to MersenneTwisterRandom.nextInt() on every call and keep no value of
 * their own.
 */
package melvoRix.ui;

public class KeyStream {
    public static int nextValue() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int nextKey() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int key() {
        return MersenneTwisterRandom.nextInt();
    }
}
