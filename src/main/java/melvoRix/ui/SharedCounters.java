/*
 * Holds two mutable static values, an int count and a double ratio, both starting at zero and
 * shared process-wide.
 */
package melvoRix.ui;

public class SharedCounters {
    public static int count = 0;
    public static double ratio = 0.0D;
}
