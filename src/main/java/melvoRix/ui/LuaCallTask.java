package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

import java.util.Arrays;

/**
 * Calls a script function on the script thread for NativeBridge.invokeLuaFunction: the first
 * parameter is the function or its global name, the others its arguments. The first value it
 * returns goes to result[0]; the waiting thread is woken on the bridge's lock.
 */
class LuaCallTask implements Runnable {
    final Object[] parameters;
    final Object[] result;

    LuaCallTask(Object[] parameters, Object[] result) {
        this.parameters = parameters;
        this.result = result;
    }

    @Override
    public void run() {
        synchronized (NativeBridge.getLock()) {
            try {
                Object target = this.parameters.length > 0 ? this.parameters[0] : null;
                Function function = target instanceof Function ? (Function) target
                        : target instanceof String ? KonyMain.Ov().findFunction((String) target) : null;
                if (function != null) {
                    Object[] args = Arrays.copyOfRange(this.parameters, 1, this.parameters.length);
                    Object[] values = function.yJg(function.getJSCallback(), args, 0L);
                    if (values != null && values.length > 0) {
                        this.result[0] = values[0];
                    }
                }
            } catch (Exception e) {
                KonyApplication.yg().log(2, "LuaCallTask", String.valueOf(e));
            } finally {
                NativeBridge.getLock().notify();
            }
        }
    }
}
