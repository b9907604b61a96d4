package melvoRix.ui;

/** Told when a refresh of the calendar grid has completed. */
public interface RefreshCallback {
    void onComplete();
}
