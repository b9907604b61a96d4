/*
 * Passes each touch event it receives unchanged to the drag target's handleDragEvent.
 */
package melvoRix.ui;

import android.view.MotionEvent;

class DragEventForwarder4 implements TouchListener {

    final DragEventTarget target;

    DragEventForwarder4(DragEventTarget target) {
        this.target = target;
    }

    @Override
    public void onTouch(MotionEvent event) {
        this.target.handleDragEvent(event);
    }
}
