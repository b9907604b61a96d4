package melvoRix.ui;

/** The tamper check the view router runs at start: the native scanner's initializer. */
public class TamperCheck {
    public static void run() {
        try {
            NativeThreatScanner.runInitializer();
        } catch (Throwable t) {
            throw SecurityCheck.<RuntimeException>sneakyThrow(t);
        }
    }
}
