/*
 * decodeString returns the text as given, while computeRepeatMatrix hands its array to
 * SystemUtil.computeRepeatMatrix and returns that result.
 */
package melvoRix.ui;

public class PatternMatrix {
    public static String decodeString(String text, short key1, short key2) {
        return text;
    }

    public static int[][] computeRepeatMatrix(melvoRix.ui.ByteKey[] value) {
        return SystemUtil.computeRepeatMatrix(value);
    }
}
