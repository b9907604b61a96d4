/*
 * Three mutable static fields, of type int, double and String, shared across the process.
 */
package melvoRix.ui;

public class SharedValues2 {

    public static int intValue = 0;
    public static double doubleValue = 0;
    public static String stringValue = "";
}
