/*
 * Completion handler for starting a foreground location service. On success it reads the
 * configuration table from the stored call arguments, has the manager send the service intent and
 * registers the manager for activity lifecycle callbacks; on failure it throws a LuaError for a
 * denied permission and logs any other error.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

class ForegroundServiceCallback implements ErrorCallback
{
    final ForegroundServiceManager manager;
    final Object[] args;
    
    ForegroundServiceCallback(final ForegroundServiceManager manager, final Object[] args) {
        this.manager = manager;
        this.args = args;
    }
    
    @Override
    public void onFailure(final int n, final String s) {
        // A denied permission is raised as a LuaError rather than logged, so it propagates out of
        // this callback to the caller.
        if (n == ServiceErrorCodes.PERMISSION_DENIED) {
            throw new LuaError(2300, "PermissionError", "GeoLocation : Permission Denied : Missing android.permission.ACCESS_BACKGROUND_LOCATION permission in AndroidManifest.xml");
        }
        KonyApplication.yg().log(0, "KonyForegroundService", s);
    }
    
    @Override
    public void onComplete() {
        // Index 1 of the stored arguments must hold a LuaTable; a shorter array or another type
        // throws here before the intent is sent.
        final LuaTable table = (LuaTable)this.args[1];
        ForegroundServiceManager.parseConfigOn(this.manager, table);
        ForegroundServiceManager.sendServiceIntentOn(this.manager, true, 1);
        KonyMain.addActivityLifeCycleListener(this.manager);
    }
}
