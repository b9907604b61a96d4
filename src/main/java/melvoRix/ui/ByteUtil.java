/*
 * toBytes delegates to Reflector.intToBytes; decode returns text unchanged whatever the keys.
 */
package melvoRix.ui;

public class ByteUtil {
    public static byte[] toBytes(int value) {
        return Reflector.intToBytes(value);
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }
}
