/*
 * Keeps one public mutable string, shared by every caller, starting empty.
 */
package melvoRix.ui;

public class TextHolder {
    public static String text = "";
}
