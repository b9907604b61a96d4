/*
 * Callback that receives a new width and height in pixels.
 */
package melvoRix.ui;

public interface SizeChangeListener
{
	public void onSizeChanged( int w, int h );
}
