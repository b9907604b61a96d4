/*
 * A single mutable static string shared across the package, starting empty.
 */
package melvoRix.ui;

public class VersionText {
    public static String text = "";
}
