/*
 * Page-change listener that keeps a PageIndicatorView's dot images and selected index in step with
 * its ViewPager and reports settled selections. onPageSelected switches the old dot to the
 * inactive drawable and the new dot to the active one, then stores the position.
 * onPageScrollStateChanged, once scrolling goes idle, either clears a pending-selection flag or
 * passes the stored index to the listener.
 */
package melvoRix.ui;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

class PagerPageListener implements ViewPager.OnPageChangeListener {
    final PageIndicatorView pageIndicator;

    PagerPageListener(PageIndicatorView pageIndicator) {
        this.pageIndicator = pageIndicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager.SCROLL_STATE_IDLE; a pending selection suppresses exactly one
        // report and then clears itself.
        if (state == 0) {
            if (PageIndicatorView.isPendingSelection(this.pageIndicator)) {
                PageIndicatorView.setPendingSelection(this.pageIndicator, false);
            } else if (PageIndicatorView.getListener(this.pageIndicator) != null) {
                PageIndicatorView.getListener(this.pageIndicator).onResult(PageIndicatorView.getSelectedIndex(this.pageIndicator));
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (PageIndicatorView.getIndicatorContainer(this.pageIndicator) != null) {
            // The stored index still points at the previous page, because setSelectedIndex runs
            // last. Both bounds checks keep getChildAt within the dot count.
            if (PageIndicatorView.getSelectedIndex(this.pageIndicator) < PageIndicatorView.getIndicatorCount(this.pageIndicator)) {
                ((ImageView) PageIndicatorView.getIndicatorContainer(this.pageIndicator).getChildAt(PageIndicatorView.getSelectedIndex(this.pageIndicator))).setImageDrawable(PageIndicatorView.getInactiveIndicator(this.pageIndicator));
            }
            if (position < PageIndicatorView.getIndicatorCount(this.pageIndicator)) {
                ((ImageView) PageIndicatorView.getIndicatorContainer(this.pageIndicator).getChildAt(position)).setImageDrawable(PageIndicatorView.getActiveIndicator(this.pageIndicator));
            }
        }
        if (PageIndicatorView.isSelectionEnabled(this.pageIndicator)) {
            int childCount = this.pageIndicator.pager.getChildCount();
            TabPagerAdapter adapter = PageIndicatorView.getAdapter(this.pageIndicator);
            int currentIndex = adapter.currentIndex;
            // The view is cleared when the adapter's currentIndex and the new position are more
            // than half the child count apart; with 6 children, indices 0 and 4 differ by 4, which
            // is more than 3.
            if (Math.abs(currentIndex - position) > childCount / 2) {
                PageIndicatorView.setSelectedView(this.pageIndicator, null);
            }
        }
        // Storing the position last is what lets the next call reset this page's dot.
        PageIndicatorView.setSelectedIndex(this.pageIndicator, position);
    }
}
