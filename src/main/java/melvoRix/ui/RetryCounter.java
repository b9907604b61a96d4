package melvoRix.ui;

/** A counter the start-up checks keep between their rounds. */
public final class RetryCounter {
    public static int value;
}
