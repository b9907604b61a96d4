/*
 * Runs a script in the owner's WebView and hands the outcome to a JsResultCallback; with no
 * WebView it marks the host's task finished instead.
 */
package melvoRix.ui;

class JsEvaluator2 implements Runnable {
    final JsEvaluator host;
    final String script;

    JsEvaluator2(JsEvaluator host, String script) {
        this.host = host;
        this.script = script;
    }

    @Override
    public void run() {
        if (ScriptRunner.getWebView(host.owner) != null) {
            ScriptRunner.getWebView(host.owner).evaluateJavascript(script, new JsResultCallback(this));
        } else {
            this.host.task.markFinished();
        }
    }
}
