/*
 * Holds one mutable static double shared process-wide, starting at 0.0.
 */
package melvoRix.ui;

public class DoubleHolder2 {

	public static double value = 0.0;	
	
}
