/*
 * Runnable that, when run, calls handleCallback on the FormWidget it holds.
 */
package melvoRix.ui;

class CallbackRunnable implements Runnable {
   final FormWidget form;

   CallbackRunnable(FormWidget form) {
      this.form = form;
   }

   @Override
   public void run() {
      this.form.handleCallback();
   }
}
