/*
 * Runnable that, when run, has the current KonyMain activity show or hide the stored
 * ActiveScreenManager according to the visible flag; when there is no activity, it stores the
 * manager's pending state in KonyMain.currentAppId instead.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

class ActivityAttachTask implements Runnable {
   final ActiveScreenManager widget;
   final boolean visible;

   ActivityAttachTask(ActiveScreenManager manager, boolean visible) {
      this.widget = manager;
      this.visible = visible;
   }

   @Override
   public void run() {
      KonyMain activity = KonyMain.getActContext();
      if(activity != null) {
         activity.showWidget(this.widget, this.visible);
      } else {
         KonyMain.currentAppId = ActiveScreenManager.getPendingState(this.widget);
      }

   }
}
