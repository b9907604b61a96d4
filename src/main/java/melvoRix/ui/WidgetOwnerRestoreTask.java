/*
 * When run, restores the owner's widget only if its gv is still KONY_WIDGET_RESTORE at that
 * moment; otherwise does nothing.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class WidgetOwnerRestoreTask implements Runnable {
    final WidgetOwner target;

    WidgetOwnerRestoreTask(WidgetOwner owner) {
        this.target = owner;
    }

    @Override
    public void run() {
        if(((LuaWidget)this.target.widget).gv == LuaWidget.KONY_WIDGET_RESTORE) {
            this.target.widget.restore();
        }
    }
}
