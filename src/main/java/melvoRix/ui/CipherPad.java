/*
 * value returns SeedProvider.getSeed directly, with no further arithmetic.
 */
package melvoRix.ui;

public class CipherPad {
    public static int value() {
        return SeedProvider.getSeed();
    }
}
