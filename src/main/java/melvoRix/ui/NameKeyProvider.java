/*
 * getKey returns MersenneTwisterRandom.nextInt() as it is, one call each time.
 */
package melvoRix.ui;

public class NameKeyProvider {
    public static int getKey() {
        return MersenneTwisterRandom.nextInt();
    }
}
