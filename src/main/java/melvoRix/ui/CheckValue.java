/*
 * value returns the int from one MersenneTwisterRandom.nextInt call, untouched.
 */
package melvoRix.ui;

public class CheckValue {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
