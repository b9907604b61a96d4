/*
 * Holds one public static String that any code can read or reassign.
 */
package melvoRix.ui;

public class BufferText {
    public static String text = "";
}
