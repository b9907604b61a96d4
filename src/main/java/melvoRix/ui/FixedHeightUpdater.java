package melvoRix.ui;

import android.view.View;

import com.solvavo.api.ui.KonyWeb;

// Lays the web view's container out again after its fixed height changed.
public class FixedHeightUpdater implements Runnable {
    final KonyWeb web;

    public FixedHeightUpdater(KonyWeb web) {
        this.web = web;
    }

    @Override
    public void run() {
        if (this.web.getParent() instanceof View) {
            ((View) this.web.getParent()).requestLayout();
        } else {
            this.web.requestLayout();
        }
    }
}
