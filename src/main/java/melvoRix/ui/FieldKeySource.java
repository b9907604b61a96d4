/*
 * value() returns MersenneTwisterRandom.nextInt() directly on each call.
 */
package melvoRix.ui;

public class FieldKeySource {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
