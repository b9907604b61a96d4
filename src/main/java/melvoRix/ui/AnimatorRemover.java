/*
 * Listens for the end of an item animation and then removes its item from the item animator's
 * running-animations collection, so finished items are no longer tracked.
 */
package melvoRix.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorRemover extends AnimatorListenerAdapter {
  final BaseItemAnimator animator;
  AbstractViewHolderBinder item;
  
  AnimatorRemover(BaseItemAnimator animator, AbstractViewHolderBinder item) {
    this.animator = animator;
    this.item = item;
  }
  
  public void onAnimationEnd(Animator animation) {
    this.removeRunning();
  }
  
  /**
   * Public, so it can also be called directly rather than only through the end callback.
   */
  public void removeRunning() {
    BaseItemAnimator.getRunningAnimations(this.animator).remove(this.item);
  }
}
