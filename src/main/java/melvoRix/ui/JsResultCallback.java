/*
 * Receives the string from a WebView JavaScript evaluation and stores it in the owner host's
 * result field. It then marks the host's task finished, so the result is in place before the task
 * reads as finished.
 */
package melvoRix.ui;

import android.webkit.ValueCallback;

class JsResultCallback implements ValueCallback<String> {
    final JsEvaluator2 owner;

    JsResultCallback(JsEvaluator2 jsEvaluator2) {
        this.owner = jsEvaluator2;
    }

    @Override // android.webkit.ValueCallback
    public void onReceiveValue(String result) {
        this.owner.host.result = result;
        this.owner.host.task.markFinished();
    }
}
