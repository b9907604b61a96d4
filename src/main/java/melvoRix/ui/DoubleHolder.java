/*
 * Holds one mutable static double, shared across the process and starting at zero.
 */
package melvoRix.ui;

public class DoubleHolder {

    public static double value = 0.0d;
}
