/*
 * Runnable that invokes a registered script callback from the React Native module, logging the
 * call first. The callback receives the event name and the argument table as its two arguments.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.reactNative.bridge.KonyReactNativeModule;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

public class ReactCallbackRunner implements Runnable {
    final KonyReactNativeModule module;
    final Function callback;
    final String eventName;
    final LuaTable args;

    public ReactCallbackRunner(KonyReactNativeModule module, Function callback, String eventName, LuaTable args) {
        this.module = module;
        this.callback = callback;
        this.eventName = eventName;
        this.args = args;
    }

    @Override
    public void run() {
        try {
            KonyApplication.yg().hmg(0, KonyReactNativeModule.TAG, "Calling registered kony callback from reactnative ");
            this.callback.execute(new Object[]{this.eventName, this.args});
        } catch (Exception e) {
            KonyApplication.yg().hmg(2, KonyReactNativeModule.TAG, Log.getStackTraceString(e));
        }

    }
}
