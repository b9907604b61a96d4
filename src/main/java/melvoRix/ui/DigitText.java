/*
 * One static text field shared program-wide, starting as an empty string.
 */
package melvoRix.ui;

public class DigitText {
    public static String text = "";
}
