package melvoRix.ui;

/** Whether script actions are held back for now (while the debugger holds the app). */
public final class SettingsProxy {
    private static volatile boolean suppressed;

    public static boolean isSuppressed() {
        return suppressed;
    }

    public static void setSuppressed(boolean value) {
        suppressed = value;
    }
}
