/*
 * One static string shared across the package, open to any writer.
 */
package melvoRix.ui;

public class MessageHolder {
    public static String text = "";
}
