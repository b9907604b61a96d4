/*
 * value() makes its own MersenneTwisterRandom.nextInt() call each time and returns that result.
 */
package melvoRix.ui;

public class BlendSource {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
