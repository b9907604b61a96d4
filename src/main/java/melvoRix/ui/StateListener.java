/*
 * Declares a callback that receives a boolean whenever some state changes.
 */
package melvoRix.ui;

public interface StateListener {
	void onStateChanged(boolean state);
}
