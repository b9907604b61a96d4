/*
 * Dialog button listener that only dismisses the dialog; the stored owner and the clicked button
 * index are not used.
 */
package melvoRix.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
   final DialogOwner dialogOwner;

   DismissClickListener(DialogOwner dialogOwner) {
      this.dialogOwner = dialogOwner;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int n) {
      dialogInterface.dismiss();
   }
}
