/*
 * A Runnable that passes a widget, a data object and an index to DragHandler.updateWidget, but
 * only while its owner is in the restore state.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class WidgetRestoreTask5 implements Runnable {
    final DragHandler owner;
    final LuaWidget widget;
    final Object data;
    final int index;

    WidgetRestoreTask5(DragHandler dragHandler, LuaWidget widget, Object object, int n) {
        this.owner = dragHandler;
        this.widget = widget;
        this.data = object;
        this.index = n;
    }

    @Override
    public void run() {
        // The cast requires the DragHandler to also be a LuaWidget. The check skips the update if
        // the owner's gv has left KONY_WIDGET_RESTORE before the task runs.
        if (((LuaWidget) owner).gv == LuaWidget.KONY_WIDGET_RESTORE) {
            owner.updateWidget(this.widget, this.data, this.index);
        }
    }
}
