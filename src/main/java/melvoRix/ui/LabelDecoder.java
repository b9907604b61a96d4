/*
 * All eight methods, whatever their key count, return the text they receive; null text yields
 * null.
 */
package melvoRix.ui;

public class LabelDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    /**
     * The two-key overloads, decode and unmask, ignore both keys just as the single-key forms
     * ignore theirs.
     */
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeName(String text, short key) {
        return text;
    }

    public static String decodeMessage(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key1, short key2) {
        return text;
    }

    public static String unwrap(String text, short key) {
        return text;
    }

    public static String decodeLabel(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }
}
