package melvoRix.ui;

import android.view.MotionEvent;

class WidgetTouchListener implements TouchListener {
    final BaseWidget widget;

    WidgetTouchListener(BaseWidget baseWidget) {
        this.widget = baseWidget;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        this.widget.handleDragEvent(motionEvent);
    }
}
