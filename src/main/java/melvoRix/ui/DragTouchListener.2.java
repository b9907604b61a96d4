package melvoRix.ui;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {

    final WidgetState dragHandler;

    DragTouchListener(WidgetState state) {
        dragHandler = state;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        dragHandler.handleDragEvent(motionevent);
        return false;
    }
}
