package melvoRix.ui;

public class DebugRegistry {
    public static Object ERROR_CODE;
    public static Object ERROR_MESSAGE;
    public static Object TYPE_DENIED;
    public static Object MESSAGE_DENIED;
    public static Object TYPE_DENIED_FOREVER;
    public static boolean suspended;
    public static Object instance;

    public static void setSuspended(boolean arg0) {
        suspended = arg0;
    }

    public static Object getInstance() {
        return instance;
    }

    public static long nextRegistrationId() {
        return 0L;
    }
}
