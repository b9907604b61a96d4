/*
 * Two public static fields shared by every caller, starting as empty text and zero.
 */
package melvoRix.ui;

public class LabelState {
    public static String text = "";
    public static int count = 0;
}
