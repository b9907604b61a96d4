package melvoRix.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** A picker wheel whose touches are also handed to a handler of their own (the 3D effect). */
public class WheelView3D extends FrameLayout {
    /** Sees each touch the wheel gets. */
    public interface TouchHandler {
        void handleTouchEvent(MotionEvent event);
    }

    TouchHandler touchHandler;
    final ListScroller wheel;

    public WheelView3D(Context context, int loopMode, int style) {
        super(context);
        this.wheel = new TouchForwardingView(this, context, loopMode, style);
        addView(this.wheel);
    }

    public void setTouchHandler(TouchHandler handler) {
        this.touchHandler = handler;
    }
}
