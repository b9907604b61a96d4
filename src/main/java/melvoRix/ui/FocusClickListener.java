package melvoRix.ui;

import android.view.View;

class FocusClickListener implements View.OnFocusChangeListener, View.OnClickListener {
    final ListenerHost host;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ListenerHost.separatorDrawableAlt(this.host, view);
        if (this.host.rowClickListener != null) {
            this.host.rowClickListener.onClick(view);
        }
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean z) {
        ViewTag viewTag = (ViewTag) view.getTag();
        boolean isHandled = ViewTag.isHandled(viewTag);
        if (z) {
            if (isHandled) {
                return;
            }
            viewTag.handleFocusGained();
        } else if (!isHandled) {
            viewTag.handleFocusLost();
        }
    }

    FocusClickListener(ListenerHost listenerHost) {
        this.host = listenerHost;
    }
}
