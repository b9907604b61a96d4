package melvoRix.ui;

class ServiceCallTask implements Runnable {
    final BrowserResultRunnable request;
    final String url;

    ServiceCallTask(BrowserResultRunnable request, String url) {
        this.request = request;
        this.url = url;
    }

    public void run() {
        if (BrowserWidget.getLoader(this.request.browserWidget) != null) {
            BrowserWidget.getLoader(this.request.browserWidget).load(this.url, new TextInputListener(this));
        } else {
            this.request.task.markFinished();
        }
    }
}
