/*
 * Captures an error code, message, LuaError and show-dialog flag. When run, it passes all four
 * unchanged to logMessage on ViewRouter's shared instance, so the call can be deferred to whatever
 * runs the Runnable.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaError;

public class ErrorDispatchTask implements Runnable {
    final int code;
    final String message;
    final LuaError error;
    final boolean showDialog;

    public ErrorDispatchTask(int code, String message, LuaError error, boolean showDialog) {
        this.code = code;
        this.message = message;
        this.error = error;
        this.showDialog = showDialog;
    }

    @Override // java.lang.Runnable
    public void run() {
        ViewRouter app = ViewRouter.getInstance();
        app.logMessage(this.code, this.message, this.error, this.showDialog);
    }
}
