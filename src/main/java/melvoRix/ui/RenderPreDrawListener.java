package melvoRix.ui;

import android.view.ViewTreeObserver;

/**
 * One-shot pre-draw listener of a flex container. A scroll requested before the scroll view had
 * its size is applied again on the first draw after it is registered, then the listener removes
 * itself.
 */
class RenderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final FlexLayoutView layout;

    RenderPreDrawListener(FlexLayoutView layout) {
        this.layout = layout;
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver observer = this.layout.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
        TwoDScrollView scrollView = FlexLayoutView.getScrollView(this.layout);
        if (scrollView == null) {
            return true;
        }
        // 1: scrollToPosition, 2: scrollToPositionFit, 3: scrollToView, 4: scheduleAnimation.
        switch (FlexLayoutView.getPendingScrollType(this.layout)) {
            case 1:
                FlexLayoutView.scrollAxisOf(this.layout, scrollView, FlexLayoutView.getScrollTarget(this.layout));
                break;
            case 2:
                FlexLayoutView.applyScrollAlignmentOf(this.layout, scrollView, FlexLayoutView.getScrollTarget(this.layout));
                break;
            case 3:
                FlexLayoutView.scrollToChildOf(this.layout, scrollView, FlexLayoutView.getFocusedChild(this.layout));
                break;
            case 4:
                this.layout.scheduleAnimation(FlexLayoutView.getScrollOffsetX(this.layout), FlexLayoutView.getScrollOffsetLong(this.layout), false);
                break;
            default:
                break;
        }
        return true;
    }
}
