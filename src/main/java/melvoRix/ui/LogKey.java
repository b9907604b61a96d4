/*
 * Each call returns MersenneTwisterRandom.nextInt, one draw per call.
 */
package melvoRix.ui;

public class LogKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
