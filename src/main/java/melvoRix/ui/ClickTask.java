/*
 * Runs handle with a fixed code. handle acts only when that code passes a check against a run-time
 * key and otherwise returns null without doing anything.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;

class ClickTask implements Runnable {
    final WidgetSelectTask pager;
    final PagerWidget host;

    ClickTask(WidgetSelectTask task, PagerWidget widget) {
        pager = task;
        host = widget;
    }

    @Override
    public void run() {
        handle(332877);
    }

    // Clicks the first child of the host's container and wakes the thread waiting on the shared lock.
    private Object handle(int code, Object... args) {
        if (code % (MersenneTwisterRandom.key() ^ 0xda93f36f) != 4237) {
            return null;
        } else {
            // Calling notify requires holding that object's monitor, so the click and the notify
            // both sit inside this block.
            synchronized (WidgetBridge2.getResult()) {
                // Takes child 0 of the container and then child 0 of that group. The cast throws
                // ClassCastException if the first child is not a ViewGroup.
                ViewGroup container = (ViewGroup) host.getContent().getContainer().getChildAt(0);
                View firstChild = container.getChildAt(0);
                firstChild.performClick();
                WidgetBridge2.getResult().notify();
                return null;
            }
        }
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
