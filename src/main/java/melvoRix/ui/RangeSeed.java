/*
 * Returns KeyProviderA.nextIntKey() as is on each call.
 */
package melvoRix.ui;

public class RangeSeed {
    public static int get() {
        return KeyProviderA.nextIntKey();
    }
}
