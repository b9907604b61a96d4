/*
 * Forwards status events to the shared DebugRegistry: onStatus sends the stored value with the
 * code and message, and onReset sends the key, value and table as a result.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

class DebugCallback implements StatusListener {
  final NativeBridgeLibrary4 owner;
  final Object key;
  final Object value;
  final LuaTable table;

  DebugCallback(NativeBridgeLibrary4 owner, Object key, Object value, LuaTable table) {
    this.owner = owner;
    this.key = key;
    this.value = value;
    this.table = table;
  }

  public void onStatus(int code, String message) {
    DebugRegistry.getInstance().sendStatus(value, code, message);
  }

  public void onReset() {
    DebugRegistry.getInstance().sendResult(key, value, table);
  }
}
