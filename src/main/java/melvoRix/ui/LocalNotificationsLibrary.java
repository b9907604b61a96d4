/*
 * Routes script calls in the namespace given by VmContextHolder.LOCAL_NOTIFICATIONS to
 * LocalNotificationManager. execute picks the manager method by comparing the method name with the
 * four names, which getMethods also reports to the runtime. Arguments pass through unchecked here.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;

import java.util.Objects;

/**
 * The localnotifications namespace: notifications scheduled, cancelled and listed through
 * LocalNotificationManager, which checks the script's arguments itself.
 */
public class LocalNotificationsLibrary extends JSLibrary {
    public static final String CREATE = "create";
    public static final String CANCEL = "cancel";
    public static final String GET_NOTIFICATIONS = "getNotifications";
    public static final String SET_CALLBACKS = "setCallbacks";
    /**
     * The same array is returned by every getMethods call, so changing its elements changes what
     * the runtime sees.
     */
    private static final String[] methods = {CREATE, CANCEL, GET_NOTIFICATIONS, SET_CALLBACKS};

    @Override
    public Object[] execute(String methodName, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        String name = methodName.intern();
        if (Objects.equals(name, CREATE)) {
            LocalNotificationManager.createNotification(args);
        } else if (Objects.equals(name, CANCEL)) {
            LocalNotificationManager.cancelNotifications(args);
        } else if (Objects.equals(name, GET_NOTIFICATIONS)) {
            // The manager's array becomes the script's return values as it is.
            return LocalNotificationManager.listNotifications();
        } else if (Objects.equals(name, SET_CALLBACKS)) {
            // The manager's int result is widened to a double and returned as a one-element array.
            return new Object[]{(double) LocalNotificationManager.setCallbacks(args)};
        }
        // create and cancel reach this line, as does any unmatched name, which is silently
        // ignored; both give the script no return values.
        return null;
    }

    @Override
    public String[] getMethods() {
        return methods;
    }

    @Override
    public String getNameSpace() {
        return VmContextHolder.LOCAL_NOTIFICATIONS;
    }
}
