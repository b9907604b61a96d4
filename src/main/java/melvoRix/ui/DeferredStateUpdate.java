/*
 * Runnable that acts only when the listener's host has fill mode 2, and then reapplies that host's
 * keyframes through CssViewAnimations with a final argument of 1.
 */
package melvoRix.ui;

class DeferredStateUpdate implements Runnable {
   final StaggeredAnimationListener host;

   DeferredStateUpdate(StaggeredAnimationListener listener) {
      this.host = listener;
   }

   @Override
   public void run() {
      if (CssViewAnimations.getFillMode(this.host.host) == 2) {
         CssViewAnimations.accessApplyKeyframeState(this.host.host, CssViewAnimations.getKeyframes(this.host.host), 1);
      }

   }
}
