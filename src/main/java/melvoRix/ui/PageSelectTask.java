/*
 * Runnable that calls the owner's onPageSelected(0) directly while its pager still shows the first
 * page. Any other current page leaves the owner untouched.
 */
package melvoRix.ui;

import androidx.viewpager.widget.ViewPager;

class PageSelectTask implements Runnable {
    final ChildViewUtils owner;

    PageSelectTask(ChildViewUtils owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(((ViewPager) ChildViewUtils.pagerOf(this.owner)).getCurrentItem() == 0) {
            this.owner.onPageSelected(0);
        }
    }
}
