/*
 * Callbacks for the start and end of a widget animation.
 */
package melvoRix.ui;

public interface WidgetAnimationCallback {
   void onWidgetAnimationEnd();

   void onWidgetAnimationStart();
}
