/*
 * getKey and seed each return the result of one MersenneTwisterRandom.nextInt() call.
 */
package melvoRix.ui;

public class XorKeyProvider {
    public static int getKey() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }
}
