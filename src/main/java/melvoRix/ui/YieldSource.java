/*
 * nextInt passes the result of KeyProviderA.nextIntKey() through unchanged.
 */
package melvoRix.ui;

public class YieldSource {
    public static int nextInt() {
        return KeyProviderA.nextIntKey();
    }
}
