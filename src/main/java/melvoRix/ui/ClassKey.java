/*
 * value returns a single MersenneTwisterRandom.nextInt result unchanged.
 */
package melvoRix.ui;

public class ClassKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
