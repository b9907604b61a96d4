/*
 * getKey and value each return their own MersenneTwisterRandom.nextInt call.
 */
package melvoRix.ui;

public class ClassKeyProvider {
    public static int getKey() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
