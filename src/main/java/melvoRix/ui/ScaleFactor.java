package melvoRix.ui;

/** A scale the start-up checks fold into their settings. */
public final class ScaleFactor {
    public static float value = 1.0f;
}
