/*
 * All five methods return text unchanged and none reads the key, so the decoders cannot be told
 * apart by output.
 */
package melvoRix.ui;

public class SingleKeyDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String decodeInverted(String text, short key) {
        return text;
    }

    /**
     * Returns text as given, the same as each sibling method.
     */
    public static String decodeMixed(String text, short key) {
        return text;
    }
}
