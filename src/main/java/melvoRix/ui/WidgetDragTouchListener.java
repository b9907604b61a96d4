/*
 * Routes each touch on a widget's view. In secure mode only a press is reported, and every action
 * is consumed. Otherwise, when DragHandler.acceptsTouch allows the touch, non-press actions go to
 * the drag handler and the touch-start or touch-end script callbacks fire. Every registered swipe
 * and scale detector then sees the event. Outside secure mode onTouch returns false, so the view's
 * own handling still runs.
 */
package melvoRix.ui;

import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;

class WidgetDragTouchListener implements View.OnTouchListener {
    /**
     * onTouch casts this object to LuaWidget and GestureWidget, so the instance passed in must be
     * all three types or a ClassCastException follows.
     */
    final DragHandler widget;
    final int widgetId;
    final int slot;
    
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, the only action that sends an event here; returning true
        // swallows moves, releases and cancels too.
        if (NativeBridge.isSecure()) {
            if (motionEvent.getAction() == 0) {
                this.widget.sendEvent();
            }
            return true;
        }
        if (!DragHandler.acceptsTouch(this.widget, this.widgetId, this.slot)) {
            return false;
        }
        // Presses skip the drag handler; moves, releases and cancels reach it.
        if (motionEvent.getAction() != 0) {
            this.widget.handleDragEvent(motionEvent);
        }
        // At most one callback fires per event, since a press and a release are different actions.
        if (((LuaWidget)this.widget).getTable(LuaWidget.ATTR_WIDGET_ON_TOUCH_START) != LuaNil.nil && motionEvent.getAction() == 0) {
            ((LuaWidget)this.widget).reportUIEvent("Touch", "onTouchStart");
        }
        else if (((LuaWidget)this.widget).getTable(LuaWidget.ATTR_WIDGET_ON_TOUCH_END) != LuaNil.nil && motionEvent.getAction() == 1) {
            ((LuaWidget)this.widget).reportUIEvent("Touch", "onTouchEnd");
        }
        // The scale count is read before the swipe detectors run. The second loop stops at the
        // smaller of that count and the live size, so trackers added meanwhile miss this event and
        // removals cannot overrun the index.
        final int n2 = ((GestureWidget)this.widget).scaleTrackers.size();
        for (int n = ((GestureWidget)this.widget).swipeTrackers.size(), i = 0; i < n; ++i) {
            // Each entry is itself a sparse array of helpers, so detectors sit two levels deep.
            final SparseArray sparseArray = (SparseArray)((GestureWidget)this.widget).swipeTrackers.valueAt(i);
            for (int j = 0; j < sparseArray.size(); ++j) {
                ((GestureHelper)sparseArray.valueAt(j)).gestureDetector.onTouchEvent(motionEvent);
            }
        }
        for (int k = 0; k < ((GestureWidget)this.widget).scaleTrackers.size() && k < n2; ++k) {
            final SparseArray sparseArray2 = (SparseArray)((GestureWidget)this.widget).scaleTrackers.valueAt(k);
            for (int l = 0; l < sparseArray2.size(); ++l) {
                ((ScaleGestureWrapper)sparseArray2.valueAt(l)).detector.onTouchEvent(motionEvent);
            }
        }
        return false;
    }
    
    WidgetDragTouchListener(final DragHandler widget, final int widgetId, final int slot) {
        this.widget = widget;
        this.widgetId = widgetId;
        this.slot = slot;
    }
}
