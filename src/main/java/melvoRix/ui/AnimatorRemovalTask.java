/*
 * When run, puts a RemoveFinishedTask for the stored animator and action onto that action through
 * enqueueAction, instead of doing the removal here.
 */
package melvoRix.ui;

class AnimatorRemovalTask implements Runnable {
   final CustomItemAnimator animator;
   final CalendarAction action;

   AnimatorRemovalTask(CustomItemAnimator itemAnimator, CalendarAction calendarAction) {
      this.animator = itemAnimator;
      this.action = calendarAction;
   }

   @Override
   public void run() {
      this.action.enqueueAction(new RemoveFinishedTask(this.animator, this.action));
   }
}
