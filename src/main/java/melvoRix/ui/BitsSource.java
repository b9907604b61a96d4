/*
 * getLongKey returns RandomSource.nextLong2() through a separate call each time.
 */
package melvoRix.ui;

public class BitsSource {
    public static long getLongKey() {
        return RandomSource.nextLong2();
    }
}
