/*
 * Click handler that calls the controller's release method, skipping it whenever the controller's
 * busy flag is set.
 */
package melvoRix.ui;

import android.view.View;

class GuardedClickListener implements View.OnClickListener {
   final TouchController target;

   GuardedClickListener(TouchController controller) {
      this.target = controller;
   }

   public void onClick(View view) {
      if(!this.target.busy) {
         this.target.release();
      }

   }
}
