/*
 * Runs when the main message queue goes idle and updates the form widget for the current
 * activity's entry point when there is one.
 */
package melvoRix.ui;

import android.os.MessageQueue;

import com.solvavo.android.KonyMain;

class IdleTaskHandler implements MessageQueue.IdleHandler {
   final IdleOwner owner;

   IdleTaskHandler(IdleOwner owner) {
      super();
      this.owner = owner;
   }

   @Override
   public boolean queueIdle() {
      String appid = KonyMain.getActContext().getEntryPoint();
      if (appid != null) {
         FormWidget.update(appid);
      }

      // Returning false removes this handler from the queue after a single run.
      return false;
   }
}
