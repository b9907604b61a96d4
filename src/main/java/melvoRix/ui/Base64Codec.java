/*
 * Both methods decode standard Base64 through android.util.Base64 with DEFAULT flags; malformed
 * input throws IllegalArgumentException.
 */
package melvoRix.ui;

public class Base64Codec {
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }

    public static byte[] decodeBase64(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
