/*
 * Runs JavaScript in the owner's WebView, keeps the last string result in result, and holds a
 * pending value for JsPostAction.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

class JsEvaluator {
   final ScriptRunner owner;
   public String result;
   public Object value;
   public SignalingRunnable task;

   JsEvaluator(ScriptRunner owner) {
      this.owner = owner;
   }

   public String evaluate(String script) {
      if(ScriptRunner.getWebView(this.owner) != null) {
         // evaluateJavascript returns at once, so the value returned below is whatever the field
         // held before this call.
         ScriptRunner.getWebView(this.owner).evaluateJavascript(script, new StringValueCallback2(this));
      }

      return this.result;
   }

   void postValue(String script, Object value) {
      this.value = value;
      KonyMain.Eo(new JsPostAction(this, script));
   }

   // Runs the script on the main thread and blocks until it has finished
   public String evaluateSync(String script) {
      // Locking the owner stops concurrent callers from sharing the task and result fields at the
      // same time.
      synchronized(this.owner) {
         this.task = new SignalingRunnable(new JsEvaluator2(this, script), false);
         KonyMain.Eo(this.task);
         this.task.awaitFinish();
      }

      return this.result;
   }
}
