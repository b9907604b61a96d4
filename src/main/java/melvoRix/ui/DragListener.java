/*
 * Forwards each touch MotionEvent to the handler's handleDragEvent.
 */
package melvoRix.ui;

import android.view.MotionEvent;

class DragListener implements TouchListener {
  final DragHandler view;

  DragListener(DragHandler view) {
    this.view = view;
  }

  public void onTouch(MotionEvent event) {
    view.handleDragEvent(event);
  }
}
