/*
 * Holds one mutable static double, shared by the whole process and starting at zero.
 */
package melvoRix.ui;

public class DoubleHolder3 {

    public static double value = 0.0;
}
