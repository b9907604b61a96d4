package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

/**
 * The device side of the test automation: runs an action on the main thread and waits on the
 * bridge's lock until the action has notified it (back key, orientation, a widget's value).
 */
public final class LuaBridge {
    private static final Object LOCK = new Object();
    private static Object[] result = new Object[1];

    static Object getLock() {
        return LOCK;
    }

    private static void runAndWait(Runnable action) {
        synchronized (LOCK) {
            KonyMain.Eo(action);
            try {
                LOCK.wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Presses back (no path), or reads the value of the widget at the path, kept for getResult. */
    public static void callWidget(String[] path) {
        if (path == null) {
            runAndWait(new BackKeyRunnable());
            return;
        }
        LuaWidget widget = NativeBridge.findWidget(path);
        result = new Object[1];
        runAndWait(new WidgetJsRunnable(widget, result));
    }

    public static Object getResult() {
        return result;
    }

    /** Turns the screen: 1 landscape, any other value portrait. */
    public static void update(int orientation) {
        runAndWait(new OrientationRunnable(orientation));
    }

    /** Gives the screen's orientation back to the sensor. */
    public static void reset() {
        synchronized (LOCK) {
            KonyMain.Eo(() -> {
                synchronized (LOCK) {
                    KonyMain.getActContext().setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    LOCK.notify();
                }
            });
            try {
                LOCK.wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Calls the script function of the name with the table. */
    public static void invoke(String functionName, LuaTable table) {
        NativeBridge.invokeLuaFunction(new Object[]{functionName, table});
    }

    /** Calls the script function of the name with the table and returns its results. */
    public static Object[] requestArray(String functionName, LuaTable table) {
        Object value = NativeBridge.invokeLuaFunction(new Object[]{functionName, table});
        return value instanceof Object[] ? (Object[]) value : new Object[]{value};
    }
}
