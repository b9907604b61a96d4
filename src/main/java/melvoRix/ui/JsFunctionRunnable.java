/*
 * Serializes a LuaTable to JSON, logs the call, then has a script runner evaluate a javascript:
 * URL that calls the named function with that JSON as its single argument.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.LuaTable;

class JsFunctionRunnable implements Runnable {
  final LuaTable table;
  final String functionName;
  final ScriptRunner callback;

  JsFunctionRunnable(LuaTable table, String functionName,
      ScriptRunner callback) {
    this.table = table;
    this.functionName = functionName;
    this.callback = callback;
  }

  @Override
  public void run() {
    String jsonString = HybridJSONUtils.toJsonString(table, 0);
    KonyApplication.yg()
        .hmg(0, "KonyHybridLuaInterface", "executeJSFunction(str,luatable) function=" + functionName + " jsonString="
            + jsonString);
    // The JSON text goes in without quotes, so the function receives it as a script literal and
    // not as a string.
    callback.evaluateScript("javascript:" + this.functionName + "(" + jsonString + ")");
  }
}
