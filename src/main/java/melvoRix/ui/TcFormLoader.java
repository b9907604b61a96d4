/*
 * Runnable that logs the form name it was given, then calls SessionManager's loadForm, which takes
 * no argument.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;

class TcFormLoader implements Runnable {
   final String formName;

   TcFormLoader(String formName) {
      this.formName = formName;
   }

   @Override
   public void run() {
      KonyApplication.yg().log(0, "", "************showTCForm() Loading URL for form=" + this.formName);
      SessionManager.getInstance().loadForm();
   }
}
