/*
 * nextIntKey returns one MersenneTwisterRandom int per call, unmodified.
 */
package melvoRix.ui;

public class MethodKeys {
    public static int nextIntKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
