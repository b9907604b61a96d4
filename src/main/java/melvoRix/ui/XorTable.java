/*
 * values is a public static array of length zero, so any index into it throws.
 */
package melvoRix.ui;

public class XorTable {
    public static final short[] values = {};
}
