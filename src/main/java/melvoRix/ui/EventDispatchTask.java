package melvoRix.ui;

import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

class EventDispatchTask implements Runnable {

    final WorkerJsObject worker;
    final Object data;

    EventDispatchTask(WorkerJsObject target, Object data) {
        this.worker = target;
        this.data = data;
    }

    @Override
    public void run() {
        LuaTable event = new LuaTable(0, 1);
        event.setTable("data", this.data);

        for (int i = 0, size = this.worker.eventListeners.size(); i < size; ++i) {
            Function callback = this.worker.eventListeners.get(i);

            try {
                callback.WJg(new Object[]{event}, this.worker);
            } catch (Exception ex) {
                if (ex instanceof LuaError) {
                    throw (LuaError) ex;
                }

                throw new LuaError("Error in JavaScript callback invocation at " + ex.getMessage(), 605);
            }
        }

    }
}
