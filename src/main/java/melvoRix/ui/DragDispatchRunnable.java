/*
 * Captures a ReleaseOwner, a LuaTable and an index so that ReleaseOwner.dispatchDrag can be
 * deferred and run later as a Runnable with exactly these values.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

class DragDispatchRunnable implements Runnable {
    final LuaTable table;
    final int index;
    final ReleaseOwner owner;

    DragDispatchRunnable(ReleaseOwner owner, LuaTable table, int index) {
        this.owner = owner;
        this.table = table;
        this.index = index;
    }

    @Override
    public void run() {
        ReleaseOwner.dispatchDrag(this.owner, this.table, this.index);
    }
}
