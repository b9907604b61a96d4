package melvoRix.xu;

import android.os.MessageQueue;

import com.solvavo.android.KonyMain;

class IdleHandlerTask implements MessageQueue.IdleHandler {
    final DragHandler owner;

    IdleHandlerTask(DragHandler dragHandler) {
        this.owner = dragHandler;
    }

    @Override
    public boolean queueIdle() {
        KonyMain.Ov().Vug(null);
        return false;
    }
}
