/*
 * Callback interface that receives a MotionEvent through onTouch.
 */
package melvoRix.ui;

import android.view.MotionEvent;

public interface TouchListener {
	void onTouch(MotionEvent event);
}
