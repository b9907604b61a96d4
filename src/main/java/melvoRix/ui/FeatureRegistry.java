/*
 * Holds a static features object shared program-wide; load() has an empty body.
 */
package melvoRix.ui;

public class FeatureRegistry {
    public static Object features;

    public static void load() {
    }
}
