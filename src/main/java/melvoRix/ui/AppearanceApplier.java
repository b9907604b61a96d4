/*
 * Shows or hides the system bars of the current window on API level 30 and later, as a Runnable
 * that can be posted and run later. The constructor fixes whether to hide, which inset types to
 * act on and the bar behavior. run fetches the window, gets its insets controller and applies the
 * hide or show together with the behavior.
 */
package melvoRix.ui;

import android.os.Build;
import android.view.Window;
import android.view.WindowInsetsController;

class AppearanceApplier implements Runnable {
   final boolean hide;
   final int insetTypes;
   final int behavior;

   AppearanceApplier(boolean hide, int insetTypes, int behavior) {
      super();
      this.hide = hide;
      this.insetTypes = insetTypes;
      this.behavior = behavior;
   }

   @Override
   public void run() {
      // WindowInsetsController exists only from API level 30, so on older devices run does
      // nothing.
      if (Build.VERSION.SDK_INT >= 30) {
         Window w = WindowInsetsManager.getWindow();
         WindowInsetsController controller = null;
         if (w != null) {
            controller = WindowInsetsHelper9.getInsetsController(w);
         }

         // With no window or no controller the request is dropped; when there is one, the behavior
         // is set right after the hide or show in both branches.
         if (controller != null) {
            if (this.hide) {
               WindowInsetsHider.hideInsets(controller, this.insetTypes);
               WindowInsetsHelper3.setBarsBehavior(controller, this.behavior);
            } else {
               WindowInsetsHelper11.showInsets(controller, this.insetTypes);
               WindowInsetsHelper3.setBarsBehavior(controller, this.behavior);
            }
         }
      }

   }
}
