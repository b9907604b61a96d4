package melvoRix.ui;

/** The host the script debugger talks to (null when it listens on this device) and whether debugging is on. */
public final class DebugHost {
    public static String host;
    public static boolean enabled;

    private DebugHost() {
    }

    public static void configure(String debugHost, boolean debugEnabled) {
        host = debugHost;
        enabled = debugEnabled;
    }
}
