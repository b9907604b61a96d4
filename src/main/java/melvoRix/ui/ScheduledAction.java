/*
 * When run, computes a value from the target and applies it back to that same target.
 */
package melvoRix.ui;

class ScheduledAction implements Action {
   final ActionTarget2 owner;

   ScheduledAction(ActionTarget2 target) {
      this.owner = target;
   }

   @Override
   public void run() {
      ActionTarget2 target = this.owner;
      ActionTarget2.applyAction(target, ActionTarget2.computeValue(target));
   }
}
