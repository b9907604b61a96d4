/*
 * getKey() returns MersenneTwisterRandom.nextInt() directly on each call.
 */
package melvoRix.ui;

public class ErrorKeyProvider {
    public static int getKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
