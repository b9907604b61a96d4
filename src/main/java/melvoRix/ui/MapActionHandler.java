package melvoRix.ui;

/** Told when a map has been set up and can take commands. */
public interface MapActionHandler {
    void onMapInitialized();
}
