/*
 * Touch listener that passes every MotionEvent unchanged to the owning WidgetState's
 * handleDragEvent.
 */
package melvoRix.ui;

import android.view.MotionEvent;

class DragEventForwarder3 implements TouchListener {
   final WidgetState owner;

   DragEventForwarder3(WidgetState state) {
      this.owner = state;
   }

   @Override
   public void onTouch(MotionEvent event) {
      this.owner.handleDragEvent(event);
   }
}
