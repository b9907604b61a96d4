/*
 * Deferred update that sets the title for key to value on the widget's list widget, only while the
 * widget's gv field equals LuaWidget.KONY_WIDGET_RESTORE; otherwise run has no effect.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class ImageUpdateRunnable implements Runnable {
    final ImageWidget widget;
    final String key;
    final int value;

    ImageUpdateRunnable(ImageWidget widget, String key, int value) {
        this.widget = widget;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        if (((LuaWidget) this.widget).gv == LuaWidget.KONY_WIDGET_RESTORE) {
            widget.listWidget.setItemTitle(key, value);
        }
    }
}
