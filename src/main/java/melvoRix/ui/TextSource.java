/*
 * Holds one public mutable string, shared by all callers, starting empty.
 */
package melvoRix.ui;

public class TextSource {
    public static String text = "";
}
