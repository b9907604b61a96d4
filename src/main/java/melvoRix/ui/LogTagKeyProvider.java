/*
 * seed returns the next int drawn from MersenneTwisterRandom.
 */
package melvoRix.ui;

public class LogTagKeyProvider {
    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }
}
