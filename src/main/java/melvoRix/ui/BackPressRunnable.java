/*
 * Runnable whose run makes the activity from KonyMain.getActContext() handle a back press.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

class BackPressRunnable implements Runnable {
   final SwipeGestureListener target;

   BackPressRunnable(SwipeGestureListener listener) {
      this.target = listener;
   }

   public void run() {
      KonyMain.getActContext().onBackPressed();
   }
}
