/*
 * value() returns RandomSource.nextInt2() from each call, keeping no copy.
 */
package melvoRix.ui;

public class LaunchSeed {
    public static int value() {
        return RandomSource.nextInt2();
    }
}
