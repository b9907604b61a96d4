package melvoRix.ui;

import android.os.MessageQueue;

/** Once the UI thread is idle after the popup's first draw, lays the popup out anew once. */
class ViewIdleHandler implements MessageQueue.IdleHandler {
    final CoverFlowPreDrawListener listener;

    ViewIdleHandler(CoverFlowPreDrawListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean queueIdle() {
        this.listener.view.updateWidth();
        this.listener.view.refresh();
        return false;
    }
}
