package melvoRix.ui;

/**
 * Holds one mutable static double, starting at zero, shared process-wide.
 */
public class ZeroValue {
    public static double value = 0.0D;
}
