/*
 * Receives a WebView JavaScript evaluation result, stores it on the evaluator's host, then signals
 * the host's handler; storing first lets the notified side read the result.
 */
package melvoRix.ui;

import android.webkit.ValueCallback;

class StringValueCallback implements ValueCallback<String> {
    final JavascriptEvaluator holder;

    StringValueCallback(JavascriptEvaluator holder) {
        this.holder = holder;
    }

    @Override
    public void onReceiveValue(String result) {
        holder.host.result = result;
        holder.host.handler.notifyReady();
    }
}
