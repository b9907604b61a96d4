/*
 * List scroller that lets the owning WheelView3D's touch handler see each touch event before
 * normal dispatch, whose result it returns unchanged.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.MotionEvent;

class TouchForwardingView extends ListScroller {

    final WheelView3D owner;

    TouchForwardingView(WheelView3D wheelView3D, Context context, int attrSet, int defStyleAttr) {
        super(context, attrSet, defStyleAttr);
        this.owner = wheelView3D;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The handler is optional; without one, events pass straight through.
        if (owner.touchHandler != null) {
            owner.touchHandler.handleTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
