/*
 * value returns one MersenneTwisterRandom.nextInt result directly.
 */
package melvoRix.ui;

public class CipherKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
