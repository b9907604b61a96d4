package melvoRix.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.solvavo.api.ui.LuaWidget;

public class WidgetViewTouchListener implements View.OnTouchListener {
    final LuaWidget widget;

    public WidgetViewTouchListener(LuaWidget widget) {
        this.widget = widget;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        //Incase if APP is secure. Skip all Touch events..

        if (NativeBridge.isSecure()) {
            //If touch start then send the event.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                widget.sendEvent();
            }
            return true;

        }
        if (NativeBridge.isReady()) {
            if (!widget.hasDragEvents()) {
                return false;
            }
        }
        if (widget.isImageViewOverlayWidget) {
            if (event.getAction() != MotionEvent.ACTION_CANCEL) {
                widget.handleDragEvent(event);
            }
            return false;
        }
        widget.handleDragEvent(event);
        //Consume the touch event unless the view is clickable or an EditText
        if (!v.isClickable() && !(v instanceof EditText)) {

            return true;

        } else {


            return false;
        }

    }

}
