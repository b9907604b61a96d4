/*
 * value() delegates each call to MersenneTwisterRandom.nextInt, storing nothing.
 */
package melvoRix.ui;

public class StepProvider {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
