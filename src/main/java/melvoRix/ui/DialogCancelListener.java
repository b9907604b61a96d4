/*
 * Reports a dialog cancel to the owner's listener, if one is set, passing false only when the
 * owner's button mode is 2 and true for every other mode.
 */
package melvoRix.ui;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
   final AlertDialogBuilder owner;

   DialogCancelListener(AlertDialogBuilder owner) {
      this.owner = owner;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      if (this.owner.listener != null) {
         int mode = this.owner.buttonMode;
         this.owner.listener.onResult(mode != 2);
      }
   }
}
