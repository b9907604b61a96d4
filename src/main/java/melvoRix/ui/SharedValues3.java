/*
 * Holds two mutable static values, an offset and a prefix, shared by every caller.
 */
package melvoRix.ui;

public class SharedValues3
{
    public static double offset = 0.0d;
    public static String prefix = "";

}
