/*
 * Holds one public static short array, which is empty.
 */
package melvoRix.ui;

public class DecodeKeys {
    public static final short[] table = {};
}
