package melvoRix.ui;

import android.content.Context;
import android.view.MotionEvent;

class TouchForwardingView extends WheelView {

    final WheelView3D owner;

    TouchForwardingView(WheelView3D wheelView3D, Context context, int attrSet, int defStyleAttr) {
        this.owner = wheelView3D;
        super(context, attrSet, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (owner.touchHandler != null) {
            owner.touchHandler.handleTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
