package melvoRix.ui;

/** Values the start-up checks keep between their rounds. */
public final class VersionHolder {
    public static int value;
    public static int version;
}
