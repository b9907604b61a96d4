/*
 * Holds no members; its private constructor stops it from being instantiated.
 */
package melvoRix.ui;

public final class HelperUtils {
    private HelperUtils() {
    }
}
