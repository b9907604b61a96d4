package melvoRix.ui;

import android.view.MotionEvent;

class FormTouchListener implements TouchListener {

    final FormWidget formWidget;

    FormTouchListener(FormWidget formWidget) {
        this.formWidget = formWidget;
    }

    @Override
    public void onTouch(MotionEvent event) {
        formWidget.handleDragEvent(event);
    }
}
