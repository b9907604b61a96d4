/*
 * decode and unmask both return the text unchanged and ignore the key.
 */
package melvoRix.ui;

public class StringShift {
    public static String decode(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }
}
