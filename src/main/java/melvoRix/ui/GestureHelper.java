/*
 * Pairs a gesture listener with a detector chosen by the mode: mode 1 uses a plain
 * GestureDetector, and any other mode uses a TouchGestureDetector that requires that many
 * pointers. Sources are registered on the shared listener, and rebind builds a new helper with the
 * same mode around a listener for another widget.
 */
package melvoRix.ui;

import android.view.GestureDetector;

public class GestureHelper {
   public int mode;
   public GestureDetector gestureDetector;
   public GestureListener gestureListener;

   public GestureHelper(int mode, GestureListener listener) {
      super();
      this.mode = mode;
      this.gestureListener = listener;
      this.createDetector(listener);
   }

   private void createDetector(GestureListener listener) {
      if (this.mode == 1) {
         this.gestureDetector = new GestureDetector(listener);
      } else {
         // For mode 2, for example, the detector is told to require two pointers.
         TouchGestureDetector t = new TouchGestureDetector(listener);
         t.setRequiredPointerCount(this.mode);
         this.gestureDetector = t;
      }

   }

   public void registerListener(SerializableSource source) {
      this.gestureListener.addSource(source);
   }

   public GestureHelper rebind(GestureWidget widget) {
      GestureListener newListener = this.gestureListener.forWidget(widget);
      return new GestureHelper(this.mode, newListener);
   }
}
