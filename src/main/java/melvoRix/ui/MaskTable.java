/*
 * get and getKey each separately return the next MersenneTwisterRandom int.
 */
package melvoRix.ui;

public class MaskTable {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int getKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
