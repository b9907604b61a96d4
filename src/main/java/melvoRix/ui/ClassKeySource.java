/*
 * getKey returns what MersenneTwisterRandom.nextInt yields on that call.
 */
package melvoRix.ui;

public class ClassKeySource {
    public static int getKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
