/*
 * decode returns the text unchanged, and the mask array is empty.
 */
package melvoRix.ui;

public class DecodeTable {
    public static final short[] mask = {};

    public static String decode(String text, short key) {
        return text;
    }
}
