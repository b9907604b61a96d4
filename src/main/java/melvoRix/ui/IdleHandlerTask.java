/*
 * An idle handler that calls onEventA(null) on Ov() when the queue goes idle. Returning false
 * unregisters it, so it runs once.
 */
package melvoRix.ui;

import android.os.MessageQueue;

import com.solvavo.android.KonyMain;

class IdleHandlerTask implements MessageQueue.IdleHandler {
    final FormWidget form;

    IdleHandlerTask(final FormWidget form) {
        this.form = form;
    }

    @Override
    public boolean queueIdle() {
        KonyMain.Ov().onEventA(null);
        return false;
    }
}
