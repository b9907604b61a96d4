package melvoRix.ui;

public abstract class ActionTarget2 extends com.solvavo.api.ui.LuaWidget {
    /** 0 (detached) until the subclass has built its view, then 1 (attached); the subclass sets it. */
    int viewState;

    public ActionTarget2(int arraySize, int hashSize, float collisionThreshold, boolean calcKeys) {
        super(arraySize, hashSize, collisionThreshold, calcKeys);
    }

    public static Object getState(ActionTarget2 arg0) {
        return null;
    }

    public static Object stateOf(ActionTarget2 arg0) {
        return null;
    }

    public void handleDismiss() {
    }

    public Object activate() {
        return null;
    }

    public Object apply(Object arg0) {
        return null;
    }

    public Object refresh() {
        return null;
    }

    public Object deactivate() {
        return null;
    }

    public static Object computeValue(ActionTarget2 arg0) {
        return null;
    }

    public static Object pendingState(ActionTarget2 arg0) {
        return null;
    }

    public static void dispatchAction(ActionTarget2 arg0) {
    }

    public static Object computeResult(ActionTarget2 arg0) {
        return null;
    }

    public void execute() {
    }

    /** Puts one property of the widget on its view. */
    protected abstract void applyProperty(Object key, Object value);

    /** A property set while the view is attached goes to the view at once. */
    protected void onPropertyChanged(Object key, Object value) {
        applyProperty(key, value);
    }

    public abstract int getWidgetState();

    /** Sends a sheet event's script callback (none when null) to the script thread. */
    public static void applyAction(ActionTarget2 target, Object callback) {
        if (target instanceof ActionHost) {
            ActionHost.dispatchMessage((ActionHost) target, callback);
        }
    }
}
