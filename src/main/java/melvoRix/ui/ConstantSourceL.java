/*
 * getValue, value and seed each make their own MersenneTwisterRandom.nextInt call and return its
 * result.
 */
package melvoRix.ui;

public class ConstantSourceL {
    public static int getValue() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }
}
