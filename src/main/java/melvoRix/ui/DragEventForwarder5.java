/*
 * A touch listener that passes each motion event it receives, unchanged, to the drag handler given
 * at construction.
 */
package melvoRix.ui;

import android.view.MotionEvent;

class DragEventForwarder5 implements TouchListener {
    final DragHandler2 handler;

    DragEventForwarder5(DragHandler2 dragHandler2) {
        this.handler = dragHandler2;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        this.handler.handleDragEvent(motionEvent);
    }
}
