package melvoRix.ui;

import android.os.MessageQueue;

/** Lays a horizontal box out again once the thread is idle after its size changed. */
class IdleLayoutHandler implements MessageQueue.IdleHandler {
    final BoxLayout layout;

    IdleLayoutHandler(BoxLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean queueIdle() {
        this.layout.requestLayout();
        return false;
    }
}
