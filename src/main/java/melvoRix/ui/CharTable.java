/*
 * Identity index and offset mapping: of and forCodePoint ignore the code point and return one
 * shared instance, and each conversion returns its input, so toOffset(7) is 7.
 */
package melvoRix.ui;

public class CharTable {
    private static final CharTable INSTANCE = new CharTable();

    public static CharTable of(int codePoint) {
        return INSTANCE;
    }

    public static CharTable forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public int toIndex(int value) {
        return value;
    }

    public int toOffset(int value) {
        return value;
    }

    public int fromOffset(int value) {
        return value;
    }

    public int fromIndex(int value) {
        return value;
    }
}
