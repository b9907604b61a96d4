package melvoRix.ui;

/** Wakes the caller of a scroll to a page once the pager has had time to settle. */
class ScrollCallbackRunnable implements Runnable {
    final ScrollToRowTask task;
    final PagerWidget pagerWidget;

    ScrollCallbackRunnable(ScrollToRowTask task, PagerWidget pagerWidget) {
        this.task = task;
        this.pagerWidget = pagerWidget;
    }

    @Override
    public void run() {
        synchronized (WidgetBridge2.getResult()) {
            WidgetBridge2.getResult().notify();
        }
    }
}
