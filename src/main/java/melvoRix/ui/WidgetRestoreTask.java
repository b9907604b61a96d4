/*
 * A Runnable that calls the form's pending handler only while the form's gv equals
 * KONY_WIDGET_RESTORE; otherwise it does nothing.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class WidgetRestoreTask implements Runnable {
    final FormWidget form;

    WidgetRestoreTask(final FormWidget form) {
        this.form = form;
    }

    @Override
    public void run() {
        if (((LuaWidget) this.form).gv == LuaWidget.KONY_WIDGET_RESTORE) {
            this.form.pendingHandler.process();
        }
    }
}
