/*
 * rebind returns value1 and never reads value2; decodeString and decrypt return text unchanged,
 * ignoring the key.
 */
package melvoRix.ui;

public class TextUtil3 {
    public static int rebind(int value1, long value2) {
        return value1;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decrypt(String text, short key) {
        return text;
    }
}
