/*
 * decode returns the given text as passed, whatever key it receives.
 */
package melvoRix.ui;

public class ErrorTextDecoder {
    public static String decode(String text, short key) {
        return text;
    }
}
