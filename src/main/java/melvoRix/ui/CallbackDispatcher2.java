/*
 * Runnable that passes one table to each function in the worker's errorListeners list, in list
 * order.
 */
package melvoRix.ui;

import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

class CallbackDispatcher2 implements Runnable {

    final WorkerJsObject holder;
    final LuaTable table;

    CallbackDispatcher2(WorkerJsObject worker, LuaTable table) {
        holder = worker;
        this.table = table;
    }

    @Override
    public void run() {
        // The size is read once, so listeners added while the loop runs are not called in this
        // pass.
        int size = holder.errorListeners.size();
        for (int i = 0; i < size; i++) {
            Function function = holder.errorListeners.get(i);
            try {
                function.WJg(new Object[]{this.table}, holder);
            } catch (Exception e) {
                // A LuaError is rethrown as it is and any other exception is wrapped with code
                // 605; either way the remaining listeners are skipped.
                if (e instanceof LuaError) {
                    throw (LuaError)e;
                } else {
                    throw new LuaError("Error in JavaScript callback invocation at " + e.getMessage(), 605);
                }
            }
        }
    }
}
