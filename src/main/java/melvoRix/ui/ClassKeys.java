/*
 * nextIntKey passes one MersenneTwisterRandom.nextInt result straight through.
 */
package melvoRix.ui;

public class ClassKeys {
    public static int nextIntKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
