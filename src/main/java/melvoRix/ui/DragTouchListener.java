/*
 * Forwards every touch event, unchanged, to the DragTarget given at construction.
 */
package melvoRix.ui;

import android.view.MotionEvent;

class DragTouchListener implements TouchListener {
    final DragTarget target;

    DragTouchListener(DragTarget dragTarget) {
        this.target = dragTarget;
    }

    @Override
    public void onTouch(MotionEvent e) {
        target.handleDragEvent(e);
    }
}
