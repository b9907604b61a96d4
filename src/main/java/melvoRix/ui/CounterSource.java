/*
 * Holds a public static int starting at zero and a public static string, both writable by any
 * code.
 */
package melvoRix.ui;

public class CounterSource {
    public static int count = 0;
    public static String text = "";
}
