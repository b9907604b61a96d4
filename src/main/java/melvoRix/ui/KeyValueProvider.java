/*
 * Both methods call MersenneTwisterRandom.nextInt() on every invocation and return that value
 * unchanged.
 */
package melvoRix.ui;

public class KeyValueProvider {
    public static int getKeyValue() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int nextKeyValue() {
        return MersenneTwisterRandom.nextInt();
    }
}
