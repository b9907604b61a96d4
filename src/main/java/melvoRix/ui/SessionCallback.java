/*
 * On success, marks the SessionManager active and clears its callback; on failure, changes
 * nothing.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

class SessionCallback implements TableCallback {
  public void onResult(boolean success, String status, String message, LuaTable table) {
    if(success) {
      SessionManager.setActive(true);
      SessionManager.getInstance().setCallback(null);
    }

  }
}
