/*
 * Runnable that restores a drag handler's widget with saved arguments, only while the widget's gv
 * field equals LuaWidget.KONY_WIDGET_RESTORE.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class WidgetRestoreTask6 implements Runnable {

    final DragHandler owner;
    final Object[] args;

    WidgetRestoreTask6(DragHandler owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        // The owner is cast to LuaWidget here, so it must also be a LuaWidget.
        if (((LuaWidget) owner).gv == LuaWidget.KONY_WIDGET_RESTORE)
            DragHandler.restoreWidget(owner, args);
    }
}
