/*
 * decodeString returns its text argument as is; the key changes nothing.
 */
package melvoRix.ui;

public class XInt {
    public static String decodeString(String text, short key) {
        return text;
    }
}
