/*
 * Empty class with only a no-argument constructor and no state.
 */
package melvoRix.ui;

public class PlaceholderHolder2 {
	public PlaceholderHolder2() {
		super();
		return;
	}
}
