/*
 * Three shared mutable static strings, each starting empty and set independently.
 */
package melvoRix.ui;

public class StringHolder {
    public static String value = "";
    public static String text = "";
    public static String emptyString = "";
}
