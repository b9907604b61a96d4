/*
 * When a result callback reports success, resets the shared session manager, marks the user as
 * logged in and restores the session fetched from the owning manager. For app type 3 it also posts
 * a deferred action through KonyMain.Eo.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

class ActionHolder implements TableCallback {
    final SessionManager owner;

    ActionHolder(SessionManager sessionManager) {
        this.owner = sessionManager;
    }

    @Override
    public void onResult(final boolean success, final String arg1, final String arg2, final LuaTable luaTable) {
        // A failed result leaves the session untouched, and arg1, arg2 and the table are never
        // read.
        if (success) {
            SessionManager sm = SessionManager.getInstance();
            sm.resetSession(null);
            SessionManager.setLoggedIn(true);
            SessionManager.restoreSession(SessionManager.fetchSession(this.owner));
            if (KonyMain.getAppType() == 3) {
                KonyMain.Eo(new DeferredActionRunner(this));
            }
        }
    }
}
