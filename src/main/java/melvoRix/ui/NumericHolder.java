/*
 * A static mutable double shared by all users, starting at zero.
 */
package melvoRix.ui;

public class NumericHolder {
    public static double value = 0.0D;
}
