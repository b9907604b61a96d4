/*
 * decode and decodePacked both return the given text unchanged.
 */
package melvoRix.ui;

public class PackDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodePacked(String text, short key) {
        return text;
    }
}
