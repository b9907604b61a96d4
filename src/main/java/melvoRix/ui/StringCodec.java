/*
 * Ten decoding methods with one or two keys, each returning text exactly as given; no key is read
 * and no state is shared, so call order never matters.
 */
package melvoRix.ui;

public class StringCodec {
    public static String decodeMethodName(String text, short key) {
        return text;
    }

    public static String decodeName(String text, short key1, short key2) {
        return text;
    }

    public static String decodeAsset(String text, short key1, short key2) {
        return text;
    }

    public static String decodeLabel(String text, short key) {
        return text;
    }

    /**
     * The one- and two-key overloads resolve by argument count, yet both yield text, null
     * included.
     */
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithOffset(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithLength(String text, short key1, short key2) {
        return text;
    }

    public static String decodeKeyed(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }
}
