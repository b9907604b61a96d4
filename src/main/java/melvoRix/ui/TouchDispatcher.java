/*
 * Forwards each touch event to the controller's primary detector and, when enabled, to its
 * secondary detector, reporting the touch as handled if either consumes it.
 */
package melvoRix.ui;

import android.view.MotionEvent;
import android.view.View;

class TouchDispatcher implements View.OnTouchListener {
    final TouchController controller;

    TouchDispatcher(TouchController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean bReturn = false;

        // The |= operator does not short-circuit, so the secondary detector still sees the event
        // when the primary has already consumed it.
        bReturn |= controller.primaryDetector != null ? controller.primaryDetector.onTouchEvent(event) : false;
        bReturn |= controller.secondaryDetectorEnabled && controller.secondaryDetector != null ? controller.secondaryDetector.onTouchEvent(event) : false;

        return bReturn;
    }
}
