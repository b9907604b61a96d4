/*
 * Runnable that, when run, hands the callback a FinishAddAction built from the stored animator and
 * that same callback.
 */
package melvoRix.ui;

class DeferredCallback implements Runnable {
   final CustomItemAnimator owner;
   final CalendarAction callback;

   DeferredCallback(CustomItemAnimator animator, CalendarAction action) {
      this.owner = animator;
      this.callback = action;
   }

   @Override
   public void run() {
      this.callback.perform(new FinishAddAction(this.owner, this.callback));
   }
}
