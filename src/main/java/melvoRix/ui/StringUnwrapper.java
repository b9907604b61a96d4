/*
 * unwrap and unwrapName both return the given text unchanged and ignore their keys.
 */
package melvoRix.ui;

public class StringUnwrapper {
    public static String unwrap(String text, short key1, short key2) {
        return text;
    }

    public static String unwrapName(String text, short key) {
        return text;
    }
}
