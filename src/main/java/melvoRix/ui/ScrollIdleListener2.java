package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

// once scrolling becomes idle, calls onReachedEnd on the list widget's recycler view, removes itself and notifies the WidgetBridge2.getResult() lock to unblock the waiting thread
class ScrollIdleListener2 extends RecyclerView.OnScrollListener {
  final ScrollToWidgetRunnable owner;
  final ListWidget widget;

  ScrollIdleListener2(ScrollToWidgetRunnable owner, ListWidget listWidget) {
    this.owner = owner;
    this.widget = listWidget;
  }

  // does its work only for the matching operation code
  private Object execute(int op, Object... params) {
    if(op % (FlowKey.get() ^ 0xda93f36f) != 2) {
      return null;
    }
    RecyclerView recyclerView = (RecyclerView) params[0];
    int newState = (Integer) params[1];
    synchronized(WidgetBridge2.getResult()) {
      if(newState == 0) {
        this.widget.getRecyclerView().onReachedEnd();
        recyclerView.removeOnScrollListener(this);
        WidgetBridge2.getResult().notify();
      }
      return null;
    }
  }

  public Object dispatch(int op, Object... params) {
    return execute(op, params);
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    execute(395397, recyclerView, newState);
  }
}
