/*
 * Single callback that reports a changed value by its int index.
 */
package melvoRix.ui;

public interface IndexListener3{
	void onValueChanged(int index);
}
