/*
 * getValue() returns whatever MersenneTwisterRandom.nextInt() gives on that call, unstored.
 */
package melvoRix.ui;

public class KeyTwist {
    public static int getValue() {
        return MersenneTwisterRandom.nextInt();
    }
}
