/*
 * decode returns its text argument as is, whatever the key.
 */
package melvoRix.ui;

public class ClassNameCodec {
    public static String decode(String text, short key) {
        return text;
    }
}
