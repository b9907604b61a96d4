/*
 * evaluate wraps a JavascriptEvaluator in a SignalingRunnable, passes it to KonyMain.Eo and blocks
 * in awaitFinish, then returns whatever is in result. Locking on the browser allows one evaluation
 * per browser at a time. dispatchResult stores a value and posts a JsEvaluateTask.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

class SyncCallbackRunner {
   public SignalingRunnable task;
   public String result;
   public Object value;
   final ScriptRunner browser;

   SyncCallbackRunner(ScriptRunner browser) {
      this.browser = browser;
   }

   void dispatchResult(String key, Object value) {
      this.value = value;
      KonyMain.Eo(new JsEvaluateTask(this, key));
   }

   public String evaluate(String script) {
      synchronized(this.browser) {
         this.task = new SignalingRunnable(new JavascriptEvaluator(this, script), false);
         KonyMain.Eo(this.task);
         this.task.awaitFinish();
      }
      // Read after the lock is released, so it holds the value result has at that moment.
      return this.result;
   }
}
