/*
 * Forwards each touch event it receives to its CalendarWidget's handleDragEvent, keeping no state.
 */
package melvoRix.ui;

import android.view.MotionEvent;

class DragEventForwarder implements TouchListener {
    final CalendarWidget widget;

    DragEventForwarder(CalendarWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onTouch(MotionEvent event) {
        widget.handleDragEvent(event);
    }
}
