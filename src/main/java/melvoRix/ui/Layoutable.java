/*
 * Interface with one method, doLayout, taking no arguments and returning nothing.
 */
package melvoRix.ui;

public interface Layoutable {
	void doLayout();
}
