package melvoRix.ui;

public class BroadcastSender {
    public static Object instance;
    public static int mode;

    public static void send(int arg0) {
    }

    public static void requestPermissionThen(ServiceCallbackAdapter arg0) {
    }

    public static Object getInstance() {
        return instance;
    }

    public static Object handle(Object[] arg0) {
        return null;
    }

    public static void requestPermissionThen(PermissionResultAdapter arg0) {
    }

    public static void notifyAaidDeleted() {
    }

    public static void notifyAaidDeleteFailed(String arg0) {
    }

    public static void notifyTokenReceived(String arg0) {
    }

    public static void notifyTokenFailed(String arg0) {
    }

    public static int getMode() {
        return mode;
    }

    public static void dispatch(String[] arg0, String[] arg1, Object arg2) {
    }

    public static void dispatchToService(String[] arg0, String[] arg1, Object arg2) {
    }

    public static Object toImportance(int arg0) {
        return null;
    }

    public static void broadcastError(String arg0) {
    }

    public static void showRegistrationIdNotification(android.content.Context arg0, String arg1) {
    }

    public static void send(String arg0) {
    }

    public static void sendError(String arg0) {
    }
}
