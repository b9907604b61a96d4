/*
 * Callback interface whose single method receives a GestureWidget.
 */
package melvoRix.ui;

public interface EventCallback {
    void onEvent(GestureWidget gestureWidget);
}
