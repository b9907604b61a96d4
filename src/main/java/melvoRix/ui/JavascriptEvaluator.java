/*
 * Runnable that evaluates the script in the runner's web view and passes the result to a
 * StringValueCallback; when the view is null, it signals the runner's waiter directly instead.
 */
package melvoRix.ui;

class JavascriptEvaluator implements Runnable {

    final String script;

    final SyncCallbackRunner runner;

    JavascriptEvaluator(SyncCallbackRunner syncCallbackRunner, String str) {
        this.runner = syncCallbackRunner;
        this.script = str;
    }

    @Override
    public void run() {
        if (BrowserWidget.getWebView(this.runner.webWidget) != null) {
            BrowserWidget.getWebView(this.runner.webWidget).evaluateJavascript(this.script, new StringValueCallback(this));
        } else {
            this.runner.waiter.signal();
        }
    }
}
