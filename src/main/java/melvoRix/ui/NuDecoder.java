/*
 * Both decode and unmask return the given text as it is.
 */
package melvoRix.ui;

public class NuDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }
}
