/*
 * Idle handler that calls onEventA(null) on KonyMain.Ov() once the main queue is idle; it keeps
 * its DragHandler but does not use it.
 */
package melvoRix.ui;

import android.os.MessageQueue;

import com.solvavo.android.KonyMain;

class DragIdleHandlerTask implements MessageQueue.IdleHandler {
    final DragHandler owner;

    DragIdleHandlerTask(DragHandler dragHandler) {
        this.owner = dragHandler;
    }

    @Override
    public boolean queueIdle() {
        KonyMain.Ov().onEventA(null);
        // Returning false tells MessageQueue to remove this handler after this one run.
        return false;
    }
}
