/*
 * Callback receiving an integer event type together with the gesture widget it concerns.
 */
package melvoRix.ui;

public interface EventListener {
   void onEvent(int type, GestureWidget widget);
}
