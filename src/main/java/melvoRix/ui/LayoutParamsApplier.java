/*
 * Runnable that applies the layout params computed by CoverFlowView2.getCoverLayoutParams to that
 * same view, so the update can be posted for later.
 */
package melvoRix.ui;

class LayoutParamsApplier implements Runnable {
    final CoverFlowView2 view;

    LayoutParamsApplier(CoverFlowView2 view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setLayoutParams(CoverFlowView2.getCoverLayoutParams(this.view));
    }
}
