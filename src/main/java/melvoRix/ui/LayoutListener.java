/*
 * Global-layout listener that refreshes the static FormWidget.current after each layout pass, not
 * the form captured at construction, and does nothing when no form is current.
 */
package melvoRix.ui;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FormWidget form;

    LayoutListener(FormWidget formWidget) {
        this.form = formWidget;
    }

    @Override
    public void onGlobalLayout() {
        if (FormWidget.current != null) {
            FormWidget.current.refresh();
        }
    }
}
