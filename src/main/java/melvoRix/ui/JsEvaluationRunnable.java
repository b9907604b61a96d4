/*
 * Runs the stored script in the WebView that ScriptRunner gives for the evaluator's owner, with an
 * EvaluateCallback referring back to this task. When there is no WebView, nothing happens.
 */
package melvoRix.ui;

class JsEvaluationRunnable
implements Runnable {
    final JsEvaluator evaluator;
    final String script;

    JsEvaluationRunnable(JsEvaluator evaluator, String string) {
        this.evaluator = evaluator;
        this.script = string;
    }

    @Override
    public void run() {
        if (ScriptRunner.getWebView(this.evaluator.owner) != null) {
            ScriptRunner.getWebView(this.evaluator.owner).evaluateJavascript(this.script, new EvaluateCallback(this));
        }
    }
}
