/*
 * Supplies an int key drawn from MersenneTwisterRandom on each call.
 */
package melvoRix.ui;

public class TypeKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
