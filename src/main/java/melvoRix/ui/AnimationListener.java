/*
 * Listener contract notified when an animation starts and when it ends.
 */
package melvoRix.ui;

public interface AnimationListener {
  void onAnimationEnd();
  void onAnimationStart();
}
