/*
 * Claims every down event so the detector keeps delivering tap callbacks, and forwards single taps
 * to the controller unless its ignoreTaps flag is set.
 */
package melvoRix.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
  final TouchController controller;
  
  TapGestureListener(TouchController controller) {
    this.controller = controller;
  }
  
  public boolean onDown(MotionEvent event) {
    return true;
  }
  
  public boolean onSingleTapUp(MotionEvent event) {
    if (!this.controller.ignoreTaps)
      this.controller.handleTap(); 
    return true;
  }
}
