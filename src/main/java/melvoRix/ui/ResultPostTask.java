package melvoRix.ui;

/** Hands a pending browser result to its widget on the UI thread, before the fallback runs. */
class ResultPostTask implements Runnable {
    final BrowserResultRunnable owner;
    final String request;

    ResultPostTask(BrowserResultRunnable owner, String request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        Object pending = this.owner.value;
        if (pending != null) {
            this.owner.value = null;
            BrowserWidget.deliverResult(this.owner.browserWidget, this.request, null, pending);
        }
    }
}
