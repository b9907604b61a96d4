/*
 * Returns KeyProviderA.nextIntKey() unchanged, one call per request.
 */
package melvoRix.ui;

public class PrimaryKeySource {
    public static int getKey() {
        return KeyProviderA.nextIntKey();
    }
}
