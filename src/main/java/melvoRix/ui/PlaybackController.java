package melvoRix.ui;

/**
 * The two calls LuaBridgeLibrary hands on by hidden name: starting and cancelling a playback.
 * The first commit names nothing that performs them, so start answers nothing and cancel has
 * nothing to stop.
 */
public final class PlaybackController {
    public static Object process(Object[] args) {
        return null;
    }

    public static void cancel(Object[] args) {
    }
}
