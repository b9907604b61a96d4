package com.solvavo.hybrid;

import android.webkit.JavascriptInterface;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

import melvoRix.ui.DeferredCallback2;
import melvoRix.ui.HybridJSONUtils;
import melvoRix.ui.HybridLuaInterface;
import melvoRix.ui.JsCallbackTask;

/**
 * The object a hybrid web page reaches as "androidhybrid": it calls the application's script
 * functions with JSON arguments, hands results back under a callback id, and asks for a screen
 * to be refreshed. The mode is the web view's message handler id.
 */
public class KonyHybridJSInterface {
    private final int mode;
    private volatile int pendingResults;

    public KonyHybridJSInterface(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return this.mode;
    }

    /** Calls a script function with a JSON array of arguments; returns its first result as JSON. */
    @JavascriptInterface
    public String executeFunction(String functionName, String jsonArgs) {
        LuaTable args = jsonArgs != null ? HybridJSONUtils.fromJsonString(jsonArgs, 0) : null;
        Object[] results = HybridLuaInterface.callLuaFunction(functionName, args);
        if (results == null || results.length == 0 || results[0] == null) {
            return null;
        }
        return results[0] instanceof LuaTable ? HybridJSONUtils.toJsonString((LuaTable) results[0], 0) : results[0].toString();
    }

    /** A result of the page for a script callback: delivered on the main thread. */
    @JavascriptInterface
    public void sendResult(String callbackId, String jsonValue) {
        this.pendingResults++;
        KonyMain.Eo(new JsCallbackTask(this, callbackId, jsonValue));
    }

    /** The page asks for the screen of the key to be brought up to date. */
    @JavascriptInterface
    public void refreshScreen(String key) {
        KonyMain.Eo(new DeferredCallback2(this, key));
    }

    /** A result is being delivered: one fewer pending. */
    public static void zg(KonyHybridJSInterface jsInterface) {
        if (jsInterface.pendingResults > 0) {
            jsInterface.pendingResults--;
        }
    }
}
