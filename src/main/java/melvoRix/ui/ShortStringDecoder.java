/*
 * decode returns text exactly as given and never reads the key.
 */
package melvoRix.ui;

public class ShortStringDecoder {
    public static String decode(String text, short key) {
        return text;
    }
}
