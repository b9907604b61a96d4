/*
 * Passes on KeyProviderA.nextIntKey() as is on each call.
 */
package melvoRix.ui;

public class PrimaryMask {
    public static int value() {
        return KeyProviderA.nextIntKey();
    }
}
