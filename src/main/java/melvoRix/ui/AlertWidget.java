/*
 * Base of the alert widgets, with static slots for dialogs, pending dialogs and the keys of the
 * message, duration and callback. getDialogs hands back the dialogs slot; clearAlerts, the
 * pending-key and player helpers and invokeWithArgs do nothing or return null.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public abstract class AlertWidget extends LuaWidget {
    public static Object pendingDialogs;
    public static Object callbackKey;
    public static String MESSAGE_KEY;
    public static Object DURATION_KEY;
    public static Object dialogs;

    public static void clearAlerts() {
    }

    public static Object getPendingKey(AlertWidget arg0) {
        return null;
    }

    public static void setPendingKey(AlertWidget arg0, Object arg1) {
    }

    public static Object getDialogs() {
        return dialogs;
    }

    public static Object getPlayer(AlertWidget arg0) {
        return null;
    }

    public static void setPlayer(AlertWidget arg0, Object arg1) {
    }

    public static void invokeWithArgs(AlertWidget arg0, Object[] arg1) {
    }
}
