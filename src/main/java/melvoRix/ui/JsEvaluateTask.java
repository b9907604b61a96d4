/*
 * When run, evaluates the stored script in the owner browser's WebView and reports the outcome to
 * an EvaluateResultCallback wrapping this task. Nothing happens if there is no WebView.
 */
package melvoRix.ui;

class JsEvaluateTask implements Runnable {
    final SyncCallbackRunner owner;
    final String script;

    JsEvaluateTask(SyncCallbackRunner w, String s) {
        this.owner = w;
        this.script = s;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (BrowserWidget.getWebView(this.owner.browser) != null) {
            BrowserWidget.getWebView(this.owner.browser).evaluateJavascript(this.script, new EvaluateResultCallback(this));
        }
    }
}
