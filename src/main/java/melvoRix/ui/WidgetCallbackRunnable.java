/*
 * Wraps a custom widget's handleEvent call in a Runnable. The target and event object captured at
 * construction are delivered to handleEvent whenever run is invoked, for example from a thread or
 * handler queue.
 */
package melvoRix.ui;

import com.solvavo.api.ui.KonyCustomWidget;

public class WidgetCallbackRunnable implements Runnable {
    final KonyCustomWidget widget;
    final Object target;
    final Object eventObject;

    public WidgetCallbackRunnable(KonyCustomWidget widget, Object target, Object eventObject) {
        this.widget = widget;
        this.target = target;
        this.eventObject = eventObject;
    }

    @Override
    public void run() {
        this.widget.handleEvent(this.target, this.eventObject);
    }
}
