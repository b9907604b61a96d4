/*
 * decodeString returns text unchanged; buildTables passes the keys to
 * SystemUtil.computeRepeatMatrix, returning an int[][] of the type SignatureScanner.scan takes.
 */
package melvoRix.ui;

public class SignatureTables {
    public static String decodeString(String text, short key1, short key2) {
        return text;
    }

    public static int[][] buildTables(melvoRix.ui.ByteKey[] value) {
        return SystemUtil.computeRepeatMatrix(value);
    }
}
