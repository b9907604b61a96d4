/*
 * restore and restoreName both return the text unchanged and ignore the key.
 */
package melvoRix.ui;

public class StringRestorer {
    public static String restore(String text, short key) {
        return text;
    }

    public static String restoreName(String text, short key) {
        return text;
    }
}
