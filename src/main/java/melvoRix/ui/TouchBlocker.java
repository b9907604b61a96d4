/*
 * Consumes every touch event on its view by returning true from onTouch.
 */
package melvoRix.ui;

import android.view.MotionEvent;
import android.view.View;

class TouchBlocker implements View.OnTouchListener {
	final FormLayout layout;
	
	TouchBlocker(FormLayout layout) {
        this.layout = layout;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
    	return true;
    }
}
