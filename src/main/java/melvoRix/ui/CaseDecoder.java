/*
 * decodeFlipCase returns text as passed; neither key alters the result.
 */
package melvoRix.ui;

public class CaseDecoder {
    public static String decodeFlipCase(String text, short key1, short key2) {
        return text;
    }
}
