/*
 * Forwards every touch event it receives to the owning list widget's drag handling, without
 * filtering.
 */
package melvoRix.ui;

import android.view.MotionEvent;

class ListTouchListener implements TouchListener {
    final ListWidget owner;

    ListTouchListener(ListWidget listWidget) {
        owner = listWidget;
    }

    @Override
    public void onTouch(MotionEvent event) {
        owner.handleDragEvent(event);
    }
}
