/*
 * Takes the permission answer and, only on STATUS_GRANTED, configures the manager, sends the start
 * intent and registers the manager for activity life-cycle events.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

/** Starts the foreground service once the notification permission it waits for is granted. */
class PendingForegroundStart implements IntListener {
    final ForegroundServiceManager manager;
    final Object[] args;

    PendingForegroundStart(ForegroundServiceManager manager, Object[] args) {
        this.manager = manager;
        this.args = args;
    }

    @Override
    public void onSelect(int status) {
        // Any other status returns at once and leaves the service unstarted.
        if (status != PermissionManager.STATUS_GRANTED) {
            return;
        }
        // Holding the manager's lock keeps these three steps together against other code
        // synchronized on the same manager.
        synchronized (this.manager) {
            // args must hold a LuaTable at index 1, or the cast throws.
            ForegroundServiceManager.parseConfigOn(this.manager, (LuaTable) this.args[1]);
            ForegroundServiceManager.sendServiceIntentOn(this.manager, true, 1);
            KonyMain.addActivityLifeCycleListener(this.manager);
        }
    }
}
