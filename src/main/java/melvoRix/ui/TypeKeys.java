/*
 * nextIntKey returns the next int drawn from MersenneTwisterRandom.
 */
package melvoRix.ui;

public class TypeKeys {
    public static int nextIntKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
