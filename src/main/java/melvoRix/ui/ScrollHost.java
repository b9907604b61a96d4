package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.api.ui.LuaWidget;

/**
 * Runs on the UI thread for a caller waiting on WidgetBridge2's lock: wakes it once the
 * widget's list has stopped scrolling (at once when it is not scrolling).
 */
class ScrollHost implements Runnable {
    final LuaWidget widget;

    ScrollHost(LuaWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        synchronized (WidgetBridge2.getResult()) {
            if (widget instanceof ListWidget && widget.getViewForAutomation() instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) widget.getViewForAutomation();
                if (list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    list.addOnScrollListener(new ScrollStateListener(this, (ListWidget) widget));
                    return;
                }
            }
            WidgetBridge2.getResult().notify();
        }
    }
}
