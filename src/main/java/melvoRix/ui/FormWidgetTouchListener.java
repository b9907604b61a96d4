package melvoRix.ui;

import android.view.MotionEvent;

/**
 * Passes each touch event it receives straight to its form's handleDragEvent.
 */
class FormWidgetTouchListener implements TouchListener {

    final FormWidget formWidget;

    FormWidgetTouchListener(FormWidget formWidget) {
        this.formWidget = formWidget;
    }

    @Override
    public void onTouch(MotionEvent event) {
        formWidget.handleDragEvent(event);
    }
}
