package melvoRix.ui;

import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.solvavo.api.ui.LuaWidget;

class WidgetDragTouchListener implements View.OnTouchListener {
    final DragHandler widget;
    final int widgetId;
    final int slot;
    
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (NativeBridge.isSecure()) {
            if (motionEvent.getAction() == 0) {
                this.widget.sendEvent();
            }
            return true;
        }
        if (!DragHandler.acceptsTouch(this.widget, this.widgetId, this.slot)) {
            return false;
        }
        if (motionEvent.getAction() != 0) {
            this.widget.handleDragEvent(motionEvent);
        }
        if (((LuaWidget)this.widget).Lv != null && motionEvent.getAction() == 0) {
            ((LuaWidget)this.widget).reportUIEvent("Touch", "onTouchStart");
        }
        else if (((LuaWidget)this.widget).xv != null && motionEvent.getAction() == 1) {
            ((LuaWidget)this.widget).reportUIEvent("Touch", "onTouchEnd");
        }
        final int n2 = ((GestureWidget)this.widget).scaleGestures.size();
        for (int n = ((GestureWidget)this.widget).gestureHelpers.size(), i = 0; i < n; ++i) {
            final SparseArray sparseArray = (SparseArray)((GestureWidget)this.widget).gestureHelpers.valueAt(i);
            for (int j = 0; j < sparseArray.size(); ++j) {
                ((GestureHelper)sparseArray.valueAt(j)).detector.onTouchEvent(motionEvent);
            }
        }
        for (int k = 0; k < ((GestureWidget)this.widget).scaleGestures.size() && k < n2; ++k) {
            final SparseArray sparseArray2 = (SparseArray)((GestureWidget)this.widget).scaleGestures.valueAt(k);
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
