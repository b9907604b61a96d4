package melvoRix.ui;

import android.view.View;

class FocusClickListener implements View.OnFocusChangeListener, View.OnClickListener {
    final DataGrid host;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        DataGrid.toggleRowSelection(this.host, view);
        if (this.host.rowClickListener != null) {
            this.host.rowClickListener.onClick(view);
        }
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean z) {
        GridRow viewTag = (GridRow) view.getTag();
        boolean isHandled = GridRow.isHandled(viewTag);
        if (z) {
            if (isHandled) {
                return;
            }
            viewTag.handleFocusGained();
        } else if (!isHandled) {
            viewTag.handleFocusLost();
        }
    }

    FocusClickListener(DataGrid listenerHost) {
        this.host = listenerHost;
    }
}
