package com.solvavo.reactNative.bridge;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.util.Hashtable;

import melvoRix.ui.ReactCallbackRunner;

/**
 * The bridge module between a React Native app and the script: React Native calls script
 * callbacks registered by name, and the script sends results back to React Native callbacks by
 * name.
 */
public class KonyReactNativeModule {
    public static final String TAG = "KonyReactNativeModule";

    /** Script callbacks React Native may call, by name. */
    private static final Hashtable<String, Function> konyCallbacks = new Hashtable<>();
    /** Results from the script not yet taken by React Native, by callback name. */
    private static final Hashtable<String, LuaTable> results = new Hashtable<>();

    public static void registerKonyCallback(String name, Function callback) {
        if (name == null) {
            return;
        }
        if (callback == null) {
            konyCallbacks.remove(name);
        } else {
            konyCallbacks.put(name, callback);
        }
    }

    /** Runs the script callback registered under name with the event name and its arguments. */
    public void callKonyCallback(String name, String eventName, LuaTable args) {
        Function callback = name != null ? konyCallbacks.get(name) : null;
        if (callback == null) {
            KonyApplication.yg().hmg(2, TAG, "No kony callback registered as " + name);
            return;
        }
        KonyMain.Eo(new ReactCallbackRunner(this, callback, eventName, args));
    }

    /** Keeps the script's result for the React Native callback of that name. */
    public static void sendResultToReactNative(String callbackName, LuaTable result) {
        if (callbackName == null || result == null) {
            return;
        }
        KonyApplication.yg().hmg(0, TAG, "Sending result to reactnative callback " + callbackName);
        results.put(callbackName, result);
    }

    /** The result kept for the React Native callback of that name, taken once. */
    public static LuaTable takeResult(String callbackName) {
        return callbackName != null ? results.remove(callbackName) : null;
    }
}
