/*
 * Click listener that dismisses the dialog first and then reports false to the owning builder's
 * listener, if one is set.
 */
package melvoRix.ui;

import android.content.DialogInterface;

class DialogCancelListener3 implements DialogInterface.OnClickListener {
   final AlertDialogBuilder owner;

   DialogCancelListener3(AlertDialogBuilder builder) {
      this.owner = builder;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      // A null listener is skipped, but the dialog has already been dismissed either way.
      if (this.owner.listener != null) {
         this.owner.listener.onResult(false);
      }

   }
}
