/*
 * Runnable that releases the form held by the holder by passing that form's id to
 * FormWidget.release.
 */
package melvoRix.ui;

class CleanupRunnable implements Runnable {
   final ViewHolderRef holder;

   CleanupRunnable(ViewHolderRef holder) {
      this.holder = holder;
   }

   @Override
   public void run() {
      FormWidget.release(this.holder.form.getFormId());
   }
}
