/*
 * When run, asks the main activity for its current form layout through ZR and turns that layout's
 * progress indicator off. Nothing happens when ZR returns null.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

public class DrawerCloseTask implements Runnable {

   final KonyMain main;

   public DrawerCloseTask(KonyMain mainActivity) {
      this.main = mainActivity;
   }

   @Override
   public void run() {
      FormLayout formLayout = this.main.ZR();
      if (formLayout != null) {
         formLayout.showProgress(false);
      }
   }

   public Object dispatch(int code, Object... args) {
      throw null;
   }
}
