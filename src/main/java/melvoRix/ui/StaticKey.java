/*
 * value() delegates each call to MersenneTwisterRandom.nextInt, storing nothing.
 */
package melvoRix.ui;

public class StaticKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
