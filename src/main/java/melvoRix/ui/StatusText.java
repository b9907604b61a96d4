/*
 * Holds one shared mutable string, starting empty, that any class can overwrite.
 */
package melvoRix.ui;

public class StatusText {
    public static String text = "";
}
