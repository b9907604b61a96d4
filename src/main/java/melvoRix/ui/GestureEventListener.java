/*
 * Callback that receives a list box and a NameValue for a gesture event.
 */
package melvoRix.ui;

public interface GestureEventListener {
    void onGestureEvent(ListBoxWidget listBox, NameValue nameValue);
}
