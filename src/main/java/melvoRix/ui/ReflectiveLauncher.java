/*
 * Each string method returns its text argument unchanged, whatever its name, and ignores both
 * keys. The two predicates pass their value straight to StringDecoderD and return its answer.
 */
package melvoRix.ui;

public class ReflectiveLauncher {
    public static String decodeString(String text, short key1, short key2) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeName(String text, short key1, short key2) {
        return text;
    }

    public static String checkedDecode(String text, short key1, short key2) {
        return text;
    }

    public static String decrypt(String text, short key1, short key2) {
        return text;
    }

    public static boolean isAboveThreshold(float value) {
        return StringDecoderD.isAboveThreshold(value);
    }

    /**
     * No stream is opened: the text comes back as given.
     */
    public static String getResourceAsStream(String text, short key1, short key2) {
        return text;
    }

    public static String decodeClassName(String text, short key1, short key2) {
        return text;
    }

    public static boolean isValidByte(byte value) {
        return StringDecoderD.isValidByte(value);
    }
}
