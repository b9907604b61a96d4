/*
 * Both methods return text exactly as given; the key is never read.
 */
package melvoRix.ui;

public class StringDecoder2 {
    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeWithShift(String text, short key) {
        return text;
    }
}
