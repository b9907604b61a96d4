/*
 * Touch listener that passes every touch event on to its WidgetState's handleDragEvent.
 */
package melvoRix.ui;

import android.view.MotionEvent;
import android.view.View;

class DragStateTouchListener implements View.OnTouchListener {

    final WidgetState dragHandler;

    DragStateTouchListener(WidgetState state) {
        dragHandler = state;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        dragHandler.handleDragEvent(motionevent);
        // Returning false leaves the event unconsumed, so the view and later listeners still
        // receive it.
        return false;
    }
}
