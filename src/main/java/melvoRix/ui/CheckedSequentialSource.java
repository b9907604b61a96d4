/*
 * nextInt2 forwards to RandomSource.nextInt2 and returns its result as is.
 */
package melvoRix.ui;

public class CheckedSequentialSource {
    public static int nextInt2() {
        return RandomSource.nextInt2();
    }
}
