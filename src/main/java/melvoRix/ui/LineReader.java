/*
 * decodeString returns text untouched; readLines hands text to FieldNameBuilder.readLines and
 * returns its array.
 */
package melvoRix.ui;

public class LineReader {
    public static String decodeString(String text, short key1, short key2) {
        return text;
    }

    public static String[] readLines(String text) {
        return FieldNameBuilder.readLines(text);
    }
}
