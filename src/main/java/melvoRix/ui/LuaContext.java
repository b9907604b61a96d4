package melvoRix.ui;

/** Told when the info window of a map location is clicked. */
public interface LuaContext {
    void onInfoWindowClicked(WidgetState3 location);
}
