/*
 * Holds one shared static string that any class in the package may replace.
 */
package melvoRix.ui;

public class MarkerText {
    public static String text = "";
}
