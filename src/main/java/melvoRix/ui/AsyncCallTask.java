package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

// Runs a script function later, on the thread of the dispatcher it was posted to; an error goes
// to the app's uncaught script error handling, as for a direct call.
public class AsyncCallTask implements Runnable {
    final Function function;
    final Object[] params;

    public AsyncCallTask(Function function, Object[] params) {
        this.function = function;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            this.function.execute(this.params);
        } catch (Exception e) {
            try {
                if (!KonyMain.handleUncaughtJSException(Thread.currentThread(), e)) {
                    KonyApplication.yg().log(2, "AsyncCallTask", Log.getStackTraceString(e));
                }
            } catch (Exception handlerError) {
                KonyApplication.yg().log(2, "AsyncCallTask", Log.getStackTraceString(handlerError));
            }
        }
    }
}
