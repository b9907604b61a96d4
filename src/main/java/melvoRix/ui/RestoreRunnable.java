/*
 * Restores a ListWidget when run, but only if its gv field equals KONY_WIDGET_RESTORE at that
 * moment.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class RestoreRunnable implements Runnable {

    final ListWidget owner;

    RestoreRunnable(ListWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (((LuaWidget) this.owner).gv == LuaWidget.KONY_WIDGET_RESTORE) {
            ListWidget.restore(this.owner);
        }

    }
}
