package melvoRix.ui;

/** Keys of a map's location properties and of its state. */
public final class MapKeys {
    public static final String INFO_VIEW_SHOWN = "infoViewShown";
    public static final String ZOOM_STATE_KEY = "zoomLevel";
}
