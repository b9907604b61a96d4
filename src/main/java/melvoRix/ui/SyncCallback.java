package melvoRix.ui;

import com.solvavo.vm.LuaTable;

class SyncCallback implements TableCallback {

    @Override
    public void onResult(boolean status, String data, String error, LuaTable result) {
        if (status) {
            SessionManager.getLock().setResult(null);
            SessionManager.setReady(true);
            synchronized (SessionManager.getLock()) {
                SessionManager.getLock().notifyAll();
            }
        }
    }
}
