/*
 * Passes each MotionEvent received through onTouch unchanged to the target's handleDragEvent,
 * keeping no state of its own.
 */
package melvoRix.ui;

import android.view.MotionEvent;

class DragEventForwarder2 implements TouchListener {

    final DragTarget target;

    DragEventForwarder2(DragTarget target) {
        this.target = target;
    }

    @Override
    public void onTouch(MotionEvent me) {
        target.handleDragEvent(me);
    }
}
