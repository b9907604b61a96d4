/*
 * Shared mutable static defaults: a scale that starts at 0.0 and an empty text.
 */
package melvoRix.ui;

public class Defaults2 {
	public static double scale = 0.0;
    public static String text = "";
}
