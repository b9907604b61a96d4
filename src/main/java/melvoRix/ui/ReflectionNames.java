/*
 * Each method returns its text argument as given; the key goes unread.
 */
package melvoRix.ui;

public class ReflectionNames {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeText(String text, short key) {
        return text;
    }
}
