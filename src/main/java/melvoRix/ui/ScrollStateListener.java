/*
 * RecyclerView scroll listener. Once scrolling becomes idle, it resets the ListWidget's scroll
 * state, unregisters itself and wakes a thread waiting on the WidgetBridge2 result object.
 */
package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

class ScrollStateListener
extends RecyclerView.OnScrollListener {
    final ScrollHost owner;
    final ListWidget scrollHelper;

    ScrollStateListener(ScrollHost scrollHost, ListWidget listWidget) {
        this.owner = scrollHost;
        this.scrollHelper = listWidget;
    }

    private Object handle(int n, Object ... objectArray) {
        // The work runs only when n leaves remainder 2 against MersenneTwisterRandom.nextInt() ^
        // 0xda93f36f; otherwise the call returns null at once.
        if (n % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 2) {
            return null;
        }
        RecyclerView recyclerView = (RecyclerView)objectArray[0];
        int state = (Integer)objectArray[1];
        synchronized (WidgetBridge2.getResult()) {
            // State 0 is RecyclerView.SCROLL_STATE_IDLE. Holding the lock on the result object is
            // required for notify, which otherwise throws IllegalMonitorStateException.
            if (state == 0) {
                this.scrollHelper.getScrollState().reset();
                recyclerView.removeOnScrollListener(this);
                WidgetBridge2.getResult().notify();
            }
            return null;
        }
    }

    public Object invoke(int n, Object ... objectArray) {
        return this.handle(n, objectArray);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int n) {
        this.handle(5137, recyclerView, n);
    }
}
