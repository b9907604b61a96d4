/*
 * Acts only once: the first idle state removes the listener and finds the holder now at position.
 * Holding WidgetBridge2.getResult()'s monitor, it copies a WidgetHolder2's listener into
 * task.args[0].
 */
package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

/** Waits for a scroll to a row to end, then hands the row's listener back and wakes the caller. */
class RowScrollListener extends RecyclerView.OnScrollListener {
    final ScrollToRowTask task;
    final RecyclerView recyclerView;
    final int position;

    RowScrollListener(ScrollToRowTask task, RecyclerView recyclerView, int position) {
        this.task = task;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        view.removeOnScrollListener(this);
        RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(this.position);
        synchronized (WidgetBridge2.getResult()) {
            if (holder instanceof WidgetHolder2) {
                this.task.args[0] = ((WidgetHolder2) holder).listener;
            }
            // notify() needs that monitor, hence the block. A missing or different holder still
            // wakes one waiter and leaves args[0] untouched.
            WidgetBridge2.getResult().notify();
        }
    }
}
