/*
 * Runnable that sets the activity's root layout as its content view. It is sized MATCH_PARENT (-1)
 * in both directions, filling the window.
 */
package melvoRix.ui;

import android.view.ViewGroup;

import com.solvavo.android.KonyMain;

public class MainContentRunnable implements Runnable {
   final KonyMain main;

   public MainContentRunnable(KonyMain main) {
      this.main = main;
   }

   public Object callRemote(int index, Object... params) {
      throw null;
   }

   @Override
   public void run() {
      KonyMain activity = this.main;
      activity.setContentView(KonyMain.getRootLayout(activity), new ViewGroup.LayoutParams(-1, -1));
   }
}
