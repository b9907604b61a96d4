/*
 * Runnable that calls attach() on the owning ReactContainerView's loader.
 */
package melvoRix.ui;

class RunnableTask implements Runnable {
   final ReactContainerView owner;

   RunnableTask(ReactContainerView container) {
      this.owner = container;
   }

   @Override
   public void run() {
      this.owner.loader.attach();
   }
}
