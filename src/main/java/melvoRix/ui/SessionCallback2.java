/*
 * Reacts to a session result and ignores failures. On success it clears the owner's callback, then
 * either marks the session renewed when the owner's mode is 2, or marks it ready, records the
 * current state and wakes waiters on the shared lock.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

class SessionCallback2 implements TableCallback {
    final SessionManager owner;

    SessionCallback2(SessionManager w) {
        this.owner = w;
    }

    @Override
    public void onResult(boolean success, String s1, String s2, LuaTable table) {
        if (success) {
            SessionManager.getCallbackHolder(this.owner).setCallback(null);
            if (SessionManager.getMode(this.owner) == 2) {
                SessionManager.setRenewed(true);
            } else {
                SessionManager.setReady(true);
                SessionManager.setLastState(SessionManager.getState());
                // notifyAll needs the lock's monitor held, or it throws
                // IllegalMonitorStateException.
                synchronized (SessionManager.getLock()) {
                    SessionManager.getLock().notifyAll();
                }
            }
        }
    }
}
