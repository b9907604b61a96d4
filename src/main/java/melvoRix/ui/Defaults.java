/*
 * Static defaults: initialValue stays 0.0; emptyText is set at class load.
 */
package melvoRix.ui;

public class Defaults {
	public static double initialValue;
	public static String emptyText;
	static {
		Defaults.emptyText = "";
	}
	public Defaults() {
		super();
	}
}
