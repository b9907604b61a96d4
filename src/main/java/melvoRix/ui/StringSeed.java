/*
 * key and value each return the next int from MersenneTwisterRandom.nextInt.
 */
package melvoRix.ui;

public class StringSeed {
    public static int key() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
