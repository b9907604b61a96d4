/*
 * Holds mutable static fields shared across the package, each starting at zero or the empty
 * string.
 */
package melvoRix.ui;

public class DefaultValues {
    public static int intValue = 0;
    public static double doubleValue = 0.0;
    public static String stringValue = "";
    public static double scaleFactor = 0.0;
    public static String defaultLabel = "";
    public static String text = "";
}
