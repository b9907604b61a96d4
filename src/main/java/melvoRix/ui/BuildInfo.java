/*
 * Six static methods, each returning the result of its own MersenneTwisterRandom.nextInt() call,
 * so repeated calls, even to the same method, need not return the same number.
 */
package melvoRix.ui;

public class BuildInfo {
    public static int getBuildKey() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int getBuildValue() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int getSeed() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int seed() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int nextInt() {
        return MersenneTwisterRandom.nextInt();
    }
}
