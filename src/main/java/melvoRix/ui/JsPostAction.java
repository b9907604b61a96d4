package melvoRix.ui;

/** Runs a script in the browser widget's page on the main thread; its value goes to the widget's callback. */
class JsPostAction implements Runnable {
    final ScriptRunner owner;
    final JsEvaluator evaluator;
    final String script;

    JsPostAction(JsEvaluator evaluator, String script) {
        this.evaluator = evaluator;
        this.owner = evaluator.owner;
        this.script = script;
    }

    @Override
    public void run() {
        if (ScriptRunner.getWebView(this.owner) != null) {
            ScriptRunner.getWebView(this.owner).evaluateJavascript(this.script, new EvaluateCallback(this));
        }
    }
}
