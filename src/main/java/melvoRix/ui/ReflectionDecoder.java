/*
 * Both methods hand back the given text unchanged, ignoring both keys.
 */
package melvoRix.ui;

public class ReflectionDecoder {
    public static String decodeTypeName(String text, short key1, short key2) {
        return text;
    }

    public static String decodeClassName(String text, short key1, short key2) {
        return text;
    }
}
