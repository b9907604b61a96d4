/*
 * prefix is a shared mutable static string that starts empty.
 */
package melvoRix.ui;

public class StringConstants {
    public static String prefix = "";
}
