/*
 * Runnable that, under TouchSimulator's lock, works out whether a widget's scroll view can move in
 * the direction chosen by mode, writes the Boolean into result[0], then notifies the lock so a
 * waiting thread can read it. run and dispatch both go through checkScrollable, whose selector
 * check decides whether any work is done.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.api.ui.LuaWidget;

class ScrollStateChecker implements Runnable {
    final LuaWidget widget;
    /**
     * Caller-owned array whose first slot receives the answer; it is set to false first, and only
     * a positive check turns it true.
     */
    final Object[] result;
    /**
     * 1 tests scrolled away from the top, 2 room below, 3 scrolled away from the left edge, 4 room
     * to the right; other values leave false.
     */
    final int mode;

    ScrollStateChecker(LuaWidget luaWidget, Object[] objArr, int i) {
        this.widget = luaWidget;
        this.result = objArr;
        this.mode = i;
    }

    private Object checkScrollable(int selector, Object... args) {
        // When the selector check fails, the method returns before taking the lock, so result is
        // untouched and no notify is sent.
        if (selector % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
            return null;
        }
        synchronized (TouchSimulator.getLock()) {
            View widget = this.widget.getWidget();
            // FormLayout and PullPushLayout wrappers are looked through to their content view; for
            // a form that view comes from getViewForAutomation.
            if (widget instanceof FormLayout) {
                widget = ((FormLayout) this.widget.getViewForAutomation()).getContentView();
            } else if (widget instanceof PullPushLayout) {
                widget = ((PullPushLayout) widget).getContentView();
            }
            this.result[0] = false;
            TwoDScrollView twoDScrollView = null;
            if (widget instanceof TwoDScrollView) {
                twoDScrollView = (TwoDScrollView) widget;
            }
            if (twoDScrollView != null) {
                int scrollX = twoDScrollView.getScrollX();
                int scrollY = twoDScrollView.getScrollY();
                // Assumes the scroll view has a child at index 0; that child's measured size is
                // the content size compared against the viewport.
                int measuredHeight = twoDScrollView.getChildAt(0).getMeasuredHeight();
                int measuredHeight2 = twoDScrollView.getMeasuredHeight();
                int measuredWidth = twoDScrollView.getChildAt(0).getMeasuredWidth();
                int measuredWidth2 = twoDScrollView.getMeasuredWidth();
                int i = this.mode;
                if (i == 2) {
                    // Example: scrollY 100, viewport 500 and content 800 give 600 < 800, so there
                    // is room to scroll down.
                    if (scrollY + measuredHeight2 < measuredHeight) {
                        this.result[0] = true;
                    }
                } else if (i == 1) {
                    if (scrollY > 0) {
                        this.result[0] = true;
                    }
                } else if (i == 3) {
                    if (scrollX > 0) {
                        this.result[0] = true;
                    }
                } else if (i == 4 && scrollX + measuredWidth2 < measuredWidth) {
                    this.result[0] = true;
                }
            }
            // Runs whether or not a scroll view was found, so a waiter is woken in every case that
            // passes the selector check.
            TouchSimulator.getLock().notify();
            return null;
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        checkScrollable(178827);
    }

    public Object dispatch(int selector, Object... args) {
        return checkScrollable(selector, args);
    }
}
