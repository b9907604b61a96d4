/*
 * Runnable that dismisses the holder's dialog if there is one, then clears the holder's reference
 * and the shared showing flag so a later show starts fresh; with no dialog it does nothing.
 */
package melvoRix.ui;

class DialogDismissTask implements Runnable {
   final DialogHolder dialogHolder;

   DialogDismissTask(DialogHolder dialogHolder) {
      this.dialogHolder = dialogHolder;
   }

   @Override
   public void run() {
      if (DialogHolder.getDialog(this.dialogHolder) != null) {
         DialogHolder.getDialog(this.dialogHolder).dismiss();
         DialogHolder.setDialog(this.dialogHolder, null);
         DialogHolder.setShowing(false);
      }

   }
}
