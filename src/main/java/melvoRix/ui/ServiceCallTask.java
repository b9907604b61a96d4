package melvoRix.ui;

class ServiceCallTask implements Runnable {
    final BrowserRequest request;
    final String url;

    ServiceCallTask(BrowserRequest request, String url) {
        this.request = request;
        this.url = url;
    }

    public void run() {
        if (BrowserWidget.getLoader(this.request.widget) != null) {
            BrowserWidget.getLoader(this.request.widget).load(this.url, new TextInputListener(this));
        } else {
            this.request.callback.onError();
        }
    }
}
