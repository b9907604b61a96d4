/*
 * value forwards to RandomSource.nextInt2 and returns its result.
 */
package melvoRix.ui;

public class CipherSalt {
    public static int value() {
        return RandomSource.nextInt2();
    }
}
