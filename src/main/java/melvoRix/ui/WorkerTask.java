/*
 * Delivers a payload to the functions registered on a worker: it wraps the payload in a one-entry
 * LuaTable under the key data and calls each function in list order with that table as its only
 * argument.
 */
package melvoRix.ui;

import com.solvavo.api.worker.WorkerThread;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

public class WorkerTask implements Runnable {
    final WorkerThread worker;
    final Object payload;

    public WorkerTask(WorkerThread worker, Object payload) {
        this.worker = worker;
        this.payload = payload;
    }

    @Override
    public void run() {
        LuaTable table = new LuaTable(0, 1);
        table.setTable("data", this.payload);
        // The size is read once, so functions added during the loop are not called.
        int size = this.worker.Jg.size();

        for (int i = 0; i < size; ++i) {
            Function function = (Function) this.worker.Jg.get(i);

            try {
                // Every function gets the same table instance, so changes one makes are seen by
                // those after it; any exception is swallowed and the loop moves to the next
                // function.
                function.execute(new Object[]{table});
            } catch (Exception e) {
            }
        }

    }
}
