/*
 * Each of the three methods returns the given text unchanged, whatever keys are passed.
 */
package melvoRix.ui;

public class ScriptStrings {
    public static String decodeArg(String text, short key1, short key2) {
        return text;
    }

    public static String decodeFunctionName(String text, short key1, short key2) {
        return text;
    }

    public static String decodeError(String text, short key) {
        return text;
    }
}
