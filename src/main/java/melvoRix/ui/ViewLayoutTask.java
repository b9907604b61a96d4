/*
 * Runnable that requests layout of the stored view. The view must be a FlexLayoutView, or the cast
 * in run throws ClassCastException; the adapter is only stored.
 */
package melvoRix.ui;

class ViewLayoutTask implements Runnable {
    final KonyRecyclerBaseAdapter adapter;
    final Object layoutView;

    @Override
    public void run() {
        ((FlexLayoutView) this.layoutView).requestLayout();
    }

    ViewLayoutTask(KonyRecyclerBaseAdapter adapter, Object layoutView) {
        this.adapter = adapter;
        this.layoutView = layoutView;
    }
}
