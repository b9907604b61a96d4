/*
 * Ends a gesture when a message with what == 1 arrives; any other message is ignored. It clears
 * the listener's active and started flags and writes 3 under "gestureState" in its gesture info.
 * Unless params entry 4 is a WidgetTouchHandler, it also posts a message holding the widget, the
 * gesture info and a tracker snapshot, fires the "end" callback and clears the active callback.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;

class GestureHandler extends Handler {

    final GestureListener listener;

    GestureHandler(GestureListener gestureListener) {
        this.listener = gestureListener;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        int i = message.what;
        if (i == 1) {
            GestureListener.setGestureActive(this.listener, false);
            GestureListener.setGestureStarted(this.listener, false);
            GestureListener.getGestureInfo(this.listener).setTable("gestureState", 3);
            // When entry 4 is a WidgetTouchHandler, only the flags and state above change, and
            // nothing is posted or called back.
            if (!(this.listener.params.get(4) instanceof WidgetTouchHandler)) {
                // With no touch tracker the snapshot is null, and that null still goes into the
                // bundle under key2 and to the callback.
                Serializable snapshot = GestureListener.getTouchTracker(this.listener) != null ? GestureListener.getTouchTracker(this.listener).getValue() : null;
                Message obtain = Message.obtain();
                obtain.what = 1;
                obtain.obj = this.listener.params.get(4);
                // The capacity of 1 only sets the starting size, so the bundle still holds all
                // three entries.
                Bundle bundle = new Bundle(1);
                bundle.putSerializable("key0", GestureListener.getWidget(this.listener));
                bundle.putSerializable("key1", GestureListener.getGestureInfo(this.listener));
                bundle.putSerializable("key2", snapshot);
                obtain.setData(bundle);
                GestureListener.sendMessage(this.listener, obtain);
                GestureListener gestureListener = this.listener;
                // This takes the same snapshot object that went into the posted bundle, so both
                // receivers see one value.
                GestureListener.invokeCallback(gestureListener, GestureListener.getGestureInfo(gestureListener), "end", snapshot);
                GestureListener.setActiveCallback(this.listener, null);
            }
        }
    }
}
