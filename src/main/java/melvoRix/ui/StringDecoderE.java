/*
 * decode returns text unchanged; neither key1 nor key2 is read.
 */
package melvoRix.ui;

public class StringDecoderE {
    public static String decode(String text, short key1, short key2) {
        return text;
    }
}
