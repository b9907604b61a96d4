/*
 * Runnable that gets the current FormLayout from KonyMain.ZR() and shows its progress indicator,
 * but only when a form exists and DialogHolder reports that no dialog is showing.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

public class MainActivityTask implements Runnable {
   public Object dispatch(int opcode, Object... params) {
      throw null;
   }

   final KonyMain main;

   public MainActivityTask(KonyMain mainObj) {
      this.main = mainObj;
   }

   @Override
   public void run() {
      FormLayout form = this.main.ZR();
      if(form != null && !DialogHolder.isShowing()) {
         form.showProgress(true);
      }
   }
}
