package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

/**
 * Posted to the creating thread when a worker is made with a source that is no script address:
 * reports the error to the worker's error listeners.
 */
class JsHandlerProxy implements Runnable {
    final WorkerJsObject owner;

    JsHandlerProxy(WorkerJsObject owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (Function listener : this.owner.errorListeners) {
            LuaTable error = new LuaTable();
            error.setTable("message", "Invalid worker source: " + this.owner.sourceUrl);
            Message message = Message.obtain();
            message.what = 1;
            message.obj = listener;
            Bundle data = new Bundle(1);
            data.putSerializable("key0", error);
            message.setData(data);
            KonyMain.wg().sendMessage(message);
        }
    }
}
