/*
 * Hands a URL to the script runner of the request's browser widget, with a TextInputListener bound
 * to this task. If that widget has no runner, the request's task is marked finished instead.
 */
package melvoRix.ui;

class ServiceCallTask implements Runnable {
    final BrowserResultRunnable request;
    final String url;

    ServiceCallTask(BrowserResultRunnable request, String url) {
        this.request = request;
        this.url = url;
    }

    public void run() {
        if (ScriptRunner.getRunner(this.request.browserWidget) != null) {
            ScriptRunner.getRunner(this.request.browserWidget).dispatch(this.url, new TextInputListener(this));
        } else {
            this.request.task.markFinished();
        }
    }
}
