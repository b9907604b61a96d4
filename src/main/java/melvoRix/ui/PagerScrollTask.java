/*
 * While holding the monitor from WidgetBridge2.getResult(), reads the tag of the pager's first
 * displayed child and stores that tag's config in the ScrollToRowTask's args[0]. It then notifies
 * one waiter on the same monitor.
 */
package melvoRix.ui;

import android.view.ViewGroup;

class PagerScrollTask implements Runnable {
    final ScrollToRowTask task;
    final PagerWidget pager;

    PagerScrollTask(ScrollToRowTask task, PagerWidget pager) {
        this.task = task;
        this.pager = pager;
    }

    private Object execute(final int n, final Object... array) {
        // only a call with the expected key does the work
        if (n % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
            return null;
        }
        // Both getResult() calls have to return the same object, because notify on any other
        // object would throw IllegalMonitorStateException.
        synchronized (WidgetBridge2.getResult()) {
            final ScrollToRowTask task = this.task;
            // Expects the page container's first child to be a group whose own first child carries
            // a StateDrawableHolder2 tag. A missing child or a different tag type makes this line
            // throw.
            final StateDrawableHolder2 stateDrawableHolder2 = (StateDrawableHolder2)((ViewGroup)((ViewGroup)this.pager.getPageAdapter().getChildContainer()).getChildAt(0)).getChildAt(0).getTag();
            task.args[0] = stateDrawableHolder2.getConfig();
            WidgetBridge2.getResult().notify();
            return null;
        }
    }

    public Object dispatch(final int n, final Object... array) {
        return this.execute(n, array);
    }

    @Override
    public void run() {
        this.execute(101802, new Object[0]);
    }
}
