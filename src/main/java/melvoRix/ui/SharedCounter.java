package melvoRix.ui;

/** A counter the start-up checks share. */
public final class SharedCounter {
    public static int value;
}
