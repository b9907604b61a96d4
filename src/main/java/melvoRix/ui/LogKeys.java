/*
 * key returns the next int from MersenneTwisterRandom each time.
 */
package melvoRix.ui;

public class LogKeys {
    public static int key() {
        return MersenneTwisterRandom.nextInt();
    }
}
