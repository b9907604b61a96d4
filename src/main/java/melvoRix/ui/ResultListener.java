/*
 * Callback contract that receives one scroll event described as a string.
 */
package melvoRix.ui;

public interface ResultListener {

	void onScrollEvent(String event);
}
