/*
 * Runnable that finishes the current activity when there is one and then ends the whole process
 * with exit status 0.
 */
package melvoRix.ui;

import android.app.Activity;

import com.solvavo.android.KonyMain;

class ExitTask implements Runnable {
   final MessageHandler messageHandler;

   ExitTask(MessageHandler messageHandler) {
      this.messageHandler = messageHandler;
   }

   public Object callInternal(int id, Object... args) {
      throw null;
   }

   @Override
   public void run() {
      Activity activityContext = KonyMain.getActivityContext();
      if (activityContext != null) {
         activityContext.finish();
      }

      // Reached whether or not an activity was found.
      System.exit(0);
   }
}
