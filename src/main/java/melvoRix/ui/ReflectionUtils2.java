/*
 * Returns the text unchanged; the key is never read.
 */
package melvoRix.ui;

public class ReflectionUtils2 {
    public static String decode(String text, short key) {
        return text;
    }
}
