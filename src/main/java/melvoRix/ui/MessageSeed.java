/*
 * Both key and value return a fresh MersenneTwisterRandom.nextInt draw.
 */
package melvoRix.ui;

public class MessageSeed {
    public static int key() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
