/*
 * Empty class with a single no-argument constructor and no state.
 */
package melvoRix.ui;

public class EmptyHolder3 {
	public EmptyHolder3() {
	}
}
