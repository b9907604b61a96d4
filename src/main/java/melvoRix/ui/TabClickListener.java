/*
 * Click listener that moves the pager to the tab index stored in the clicked view's tag.
 */
package melvoRix.ui;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PageIndicatorView pager;

    TabClickListener(PageIndicatorView pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing while NativeBridge.isSecure() returns true.
        if (NativeBridge.isSecure()) {
            return;
        }
        // The tag must be an Integer; null or another type throws.
        final int index = (Integer) v.getTag();
        pager.pager.setCurrentItem(index, true);
    }
}
