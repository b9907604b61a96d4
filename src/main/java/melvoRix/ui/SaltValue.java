/*
 * Each call yields a new MersenneTwisterRandom draw; nothing is kept.
 */
package melvoRix.ui;

public class SaltValue {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
