/*
 * While the host DragOwner reports a drag source, this view asks its parent to stop intercepting
 * touches from finger-down until finger-up, so the drag keeps the gesture. It also claims every
 * touch it receives.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.MotionEvent;

public class TouchInterceptingView extends FlexLayoutView
{
  final DragOwner host;
  
  public TouchInterceptingView(DragOwner paramAdaptiveScrollView, Context paramContext) {
    super(paramContext);
    this.host = paramAdaptiveScrollView;
  }
  
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // The superclass dispatches first, and its result is returned unchanged after the parent flag
    // is set or cleared.
    boolean retVal = super.dispatchTouchEvent(ev); 
    
    switch (ev.getAction()) 
    { 
      case MotionEvent.ACTION_DOWN:
        if (DragOwner.getDragSource(this.host) != null)
        {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        break; 
      case MotionEvent.ACTION_UP:
        if (DragOwner.getDragSource(this.host) != null)
        {
          getParent().requestDisallowInterceptTouchEvent(false);
        }
        
        break;
    } 
    return retVal;
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    super.onTouchEvent(ev);      
    // Returning true regardless of the superclass claims the gesture, so later events of the same
    // gesture are delivered here.
    return true;
  }
}
