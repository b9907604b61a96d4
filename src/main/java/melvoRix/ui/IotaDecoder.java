/*
 * Returns the given text unchanged; the key is not read.
 */
package melvoRix.ui;

public class IotaDecoder {
    public static String decode(String text, short key) {
        return text;
    }
}
