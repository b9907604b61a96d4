/*
 * decode returns its text unchanged and never reads the key.
 */
package melvoRix.ui;

public class ConstantCodec {
    public static String decode(String text, short key) {
        return text;
    }
}
