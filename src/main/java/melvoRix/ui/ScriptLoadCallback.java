package melvoRix.ui;

import com.solvavo.android.KonyApplication;

/** Told by the script engine when a script that the debugger set-up of a JsOwner loaded has run. */
class ScriptLoadCallback implements Runnable {
    final JsOwner owner;
    Object result;

    ScriptLoadCallback(JsOwner owner) {
        this.owner = owner;
    }

    public void onResult(Object result) {
        this.result = result;
        run();
    }

    @Override
    public void run() {
        KonyApplication.yg().log(0, "JsOwner", "debugger script loaded: " + this.result);
    }
}
