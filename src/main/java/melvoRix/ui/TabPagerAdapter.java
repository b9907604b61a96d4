/*
 * Base pager adapter tied to a PageIndicatorView. It starts with the widget's data label and key
 * as title and subtitle. On a page change, when selectable is set, it clears the previously
 * selected view before selecting the new one, then forwards position, offset and the smooth-scroll
 * flag to the widget's style source.
 */
package melvoRix.ui;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

abstract class TabPagerAdapter extends PagerAdapter {
    final PageIndicatorView owner;
    protected String title;
    protected String subtitle;
    /**
     * -1 means no page has been marked current yet; nothing in this class updates it.
     */
    protected int currentIndex = -1;
    protected boolean selectable;

    public TabPagerAdapter(PageIndicatorView widget) {
        this.owner = widget;
        this.title = PageIndicatorView.getDataLabel(widget);
        this.subtitle = PageIndicatorView.getDataKey(widget);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


    /**
     * Records the view on the owner without changing any view's selected flag.
     */
    protected void selectView(View widget) {
        PageIndicatorView.setSelectedView(owner, widget);
    }

    public void onPageChanged(View widget, int position, int offset, boolean smoothScroll) {
        final PagerLabelView collectionView = (PagerLabelView) widget.getTag();

        if (selectable) {

            // Only one view stays selected at a time
            if (PageIndicatorView.getSelectedView(owner) != null) {
                // The owner's stored view is deselected first, so selection moves rather than
                // accumulates.
                PageIndicatorView.getSelectedView(owner).setSelected(false);
            }

            widget.setSelected(true);
            PageIndicatorView.setSelectedView(owner, widget);
        }


        // Forwarded whether or not selection is enabled, and skipped when the widget has no style
        // source.
        if (PageIndicatorView.getStyleSource(owner) != null) {
            PageIndicatorView.getStyleSource(owner).onValueChanged(position, offset, smoothScroll);
        }
    }
}
