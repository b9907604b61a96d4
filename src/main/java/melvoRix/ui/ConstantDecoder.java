/*
 * decode returns the given text as is, for any key.
 */
package melvoRix.ui;

public class ConstantDecoder {
    public static String decode(String text, short key) {
        return text;
    }
}
