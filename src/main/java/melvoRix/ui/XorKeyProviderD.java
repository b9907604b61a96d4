/*
 * value returns the result of one MersenneTwisterRandom.nextInt() call, unchanged.
 */
package melvoRix.ui;

public class XorKeyProviderD {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
