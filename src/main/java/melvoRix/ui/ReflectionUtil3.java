/*
 * Pairs text helpers that hand back their text argument unchanged, keys unread, with four calls
 * that return or pass on what FieldNameBuilder's readLines, forwardValue, checkFlag and
 * readLongValue give.
 */
package melvoRix.ui;

public class ReflectionUtil3 {
    public static String decodeString(String text, short key1, short key2) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String[] readLines(String text) {
        return FieldNameBuilder.readLines(text);
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static void forwardValue(int value) {
        FieldNameBuilder.forwardValue(value);
    }

    /**
     * Returns its text argument; no resource or stream is touched.
     */
    public static String getResourceAsStream(String text, short key1, short key2) {
        return text;
    }

    public static boolean checkFlag() {
        return FieldNameBuilder.checkFlag();
    }

    public static long readLongValue() {
        return FieldNameBuilder.readLongValue();
    }
}
