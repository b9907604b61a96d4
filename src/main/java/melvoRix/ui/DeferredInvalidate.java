/*
 * A Runnable that invalidates a layout view and then applies the stored scroll alignment to a
 * scroll view through FlexLayoutView's static helper.
 */
package melvoRix.ui;

class DeferredInvalidate implements Runnable {
    final FlexLayoutView layoutView;
    final TwoDScrollView scrollView;
    final int alignment;

    DeferredInvalidate(FlexLayoutView _layoutView, TwoDScrollView _scrollView, int _alignment) {
        this.layoutView = _layoutView;
        this.scrollView = _scrollView;
        this.alignment = _alignment;
    }

    @Override
    public void run() {
        // The redraw is requested before the alignment is applied.
        this.layoutView.invalidate();
        FlexLayoutView.applyScrollAlignmentOf(this.layoutView, this.scrollView, this.alignment);
    }
}
