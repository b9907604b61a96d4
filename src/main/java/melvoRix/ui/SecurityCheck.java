package melvoRix.ui;

/** The security check the view router runs at start: the native threat detector. */
public class SecurityCheck {
    public static void run() {
        try {
            NativeThreatScanner.runDetector();
        } catch (Throwable t) {
            throw SecurityCheck.<RuntimeException>sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
