package melvoRix.ui;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
   final AlertDialogBuilder owner;

   DialogCancelListener(AlertDialogBuilder owner) {
      this.owner = owner;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      if (this.owner.callback != null) {
         int mode = this.owner.mode;
         this.owner.callback.onCancelled(mode != 2);
      }
   }
}
