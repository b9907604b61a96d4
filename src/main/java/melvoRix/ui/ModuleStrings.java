/*
 * decodeArg returns the given text as it is, whatever the keys.
 */
package melvoRix.ui;

public class ModuleStrings {
    public static String decodeArg(String text, short key1, short key2) {
        return text;
    }
}
