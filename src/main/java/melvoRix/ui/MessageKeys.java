/*
 * key returns the next int from MersenneTwisterRandom as it comes.
 */
package melvoRix.ui;

public class MessageKeys {
    public static int key() {
        return MersenneTwisterRandom.nextInt();
    }
}
