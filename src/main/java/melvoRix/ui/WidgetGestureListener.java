package melvoRix.ui;

/** Told of each gesture recognised on a widget. */
public interface WidgetGestureListener {
    void onGestureEvent(GestureInfo gestureInfo, Event event);
}
