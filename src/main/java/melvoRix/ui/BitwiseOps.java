/*
 * Three equivalent ways of computing bitwise exclusive-or; for 6 and 3 each one returns 5.
 */
package melvoRix.ui;

public class BitwiseOps {
    public static int xorSelect(int a, int b) {
        return (a & ~b) | (b & ~a);
    }

    public static int xorAlt(int a, int b) {
        return (a | b) & (~a | ~b);
    }

    public static int xorPlain(int a, int b) {
        return a ^ b;
    }
}
