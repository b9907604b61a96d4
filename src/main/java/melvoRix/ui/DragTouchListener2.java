/*
 * Forwards every touch on a view to ListWidget.handleDragEvent and returns false, so the touch is
 * never consumed and the view still handles it.
 */
package melvoRix.ui;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener2 implements View.OnTouchListener {
    final ListWidget dragHandler;

    DragTouchListener2(ListWidget dragHandler) {
        this.dragHandler = dragHandler;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.dragHandler.handleDragEvent(event);
        return false;
    }
}
