/*
 * Both getters relay MersenneTwisterRandom.nextInt unchanged.
 */
package melvoRix.ui;

public class KeyHolder {
    public static int getKeyValue() {
        return MersenneTwisterRandom.nextInt();
    }

    public static int getNumber() {
        return MersenneTwisterRandom.nextInt();
    }
}
