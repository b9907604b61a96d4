/*
 * Both methods return the text unchanged and ignore the keys they take.
 */
package melvoRix.ui;

public class DataUtil2 {
    public static String decrypt(String text, short key1, short key2) {
        return text;
    }

    public static String decryptSingleKey(String text, short key) {
        return text;
    }
}
