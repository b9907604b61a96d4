package melvoRix.ui;

import com.solvavo.android.KonyApplication;

/** Told by the script engine when the script that a navigation loaded has run. */
class ScriptCallback implements Runnable {
    final ScriptLibrary owner;
    Object result;

    ScriptCallback(ScriptLibrary owner) {
        this.owner = owner;
    }

    public void onResult(Object result) {
        this.result = result;
        run();
    }

    @Override
    public void run() {
        KonyApplication.yg().log(0, "ScriptLibrary", "navigation script done: " + this.result);
    }
}
