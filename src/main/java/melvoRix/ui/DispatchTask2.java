/*
 * Runs the entry of ActionTarget.ACTIONS at index on the shared ActionTarget.getInstance(); an
 * index outside the array throws ArrayIndexOutOfBoundsException.
 */
package melvoRix.ui;

class DispatchTask2 implements Runnable {
   final ActionTarget target;
   final int index;

   DispatchTask2(ActionTarget target, int index) {
      this.target = target;
      this.index = index;
   }

   public void run() {
      ActionTarget.getInstance().perform(ActionTarget.ACTIONS[this.index]);
   }
}
