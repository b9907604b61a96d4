/*
 * Runs the back-key sequence for the KonyMain activity held by MainFunction. A playing media
 * component first gets a back key-up, and then the current form may consume the press. If nothing
 * consumes it, the activity takes its default back action when there is no form path. Otherwise it
 * runs the form's handler if one is set and reopens the form with backPressed set.
 */
package melvoRix.ui;

import android.view.KeyEvent;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;

class KeyEventTask implements Runnable {
   final MainFunction owner;

   KeyEventTask(MainFunction owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // KeyEvent(1, 4) is ACTION_UP with KEYCODE_BACK.
      if (KonyMain.gv(this.owner.konyMain) != null && KonyMain.gv(this.owner.konyMain).isPlaying()) {
         KonyMain.handleKeyEvent(this.owner.konyMain, 4, new KeyEvent(1, 4));
      }

      // Only formState 9 outside app state 1 calls handleBack with true; every other case passes
      // false.
      if (KonyMain.getAppState() != 1 && KonyMain.qv(this.owner.konyMain) != null && KonyMain.qv(this.owner.konyMain).formState == 9) {
         if (KonyMain.qv(this.owner.konyMain) != null && KonyMain.qv(this.owner.konyMain).handleBack(true)) {
            return;
         }
      } else if (KonyMain.qv(this.owner.konyMain) != null && KonyMain.qv(this.owner.konyMain).handleBack(false)) {
         return;
      }

      if (KonyMain.Uy(this.owner.konyMain)) {
         return;
      }

      String formId = KonyMain.getCurrentPath(this.owner.konyMain);
      if (formId == null) {
         KonyMain.superOnBackPressed(this.owner.konyMain);
         return;
      }

      if (FormWidget.getFormTable(formId).getTable(FormWidget.HANDLER_KEY) != LuaNil.nil) {
         KonyMain.applyAction(this.owner.konyMain, formId);
         KonyMain.jl(this.owner.konyMain, true);
      }

      this.owner.konyMain.Kl();
      this.owner.konyMain.backPressed = true;
      FormWidget.open(formId);
   }

   public Object dispatch(int key, Object... args) {
      throw null;
   }
}
