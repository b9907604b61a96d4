package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

class ListScrollListener extends RecyclerView.OnScrollListener {

    final ListWidget listWidget;
    final ItemAdapter listAdapter;

    ListScrollListener(ItemAdapter listAdapter, ListWidget listWidget) {
        this.listAdapter = listAdapter;
        this.listWidget = listWidget;
    }

    private Object handleScrollState(int opCode, Object... args) {
        if (opCode % (KeySeed.value() ^ 0xda93f36f) == 2) {
            RecyclerView recyclerView = (RecyclerView) args[0];
            int scrollState = ((Integer) args[1]).intValue();
            synchronized (WidgetBridge2.getResult()) {
                if (scrollState == 0) {
                    this.listWidget.getController().onDismiss();
                    recyclerView.removeOnScrollListener(this);
                    WidgetBridge2.getResult().notify();
                }
            }
            return null;
        }
        return null;
    }

    public Object invoke(int opCode, Object... args) {
        return handleScrollState(opCode, args);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        handleScrollState(169457, recyclerView, Integer.valueOf(scrollState));
    }
}
