/*
 * Static slots for an instance, a handler, a pending listener and a layout manager, each read back
 * by its getter and null until assigned. The remaining action, request and target members do
 * nothing or return null, so callers of current, getRequest, getTarget, perform and resolve must
 * cope with null.
 */
package melvoRix.ui;

public class ActionTarget {
    public static Object ACTIONS;
    public static Object FOCUS_MODE_KEY;
    public static Object instance;
    public static Object handler;
    public static Object pendingListener;
    public static Object layoutManager;

    public static TouchController current() {
        return null;
    }

    public static Object getInstance() {
        return instance;
    }

    public Object performAction() {
        return null;
    }

    public Object resolve() {
        return null;
    }

    public static Object getHandler() {
        return handler;
    }

    public static Object getRequest(ActionTarget arg0) {
        return null;
    }

    public void execute() {
    }

    public Object perform() {
        return null;
    }

    /**
     * Replaces any listener set before; passing null clears the slot.
     */
    public static void setPendingListener(Object arg0) {
        pendingListener = arg0;
    }

    public void onIndexSelected(int arg0) {
    }

    public static void runAction(ActionTarget arg0) {
    }

    public void sendStatus(int arg0) {
    }

    public static Object getLayoutManager() {
        return layoutManager;
    }

    public static Object getTarget(ActionTarget arg0) {
        return null;
    }
}
