/*
 * getKey() delegates each call to MersenneTwisterRandom.nextInt, storing nothing.
 */
package melvoRix.ui;

public class StartKeySource {
    public static int getKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
