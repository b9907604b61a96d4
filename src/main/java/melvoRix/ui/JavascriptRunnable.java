/*
 * Runs a script in the owner's WebView when executed, by loading it as a javascript: URL.
 */
package melvoRix.ui;

class JavascriptRunnable implements Runnable {
   final ScriptRunner owner;
   final String script;

   JavascriptRunnable(ScriptRunner owner, String script) {
      this.owner = owner;
      this.script = script;
   }

   public void run() {
      ScriptRunner.getWebView(owner).loadUrl("javascript:" + script);
   }
}
