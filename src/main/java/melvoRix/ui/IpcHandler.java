/*
 * Holds an empty key array and a lookup that returns its text unchanged.
 */
package melvoRix.ui;

public class IpcHandler {
    public static final short[] keys = {};

    public static String lookup(String text, short key) {
        return text;
    }
}
