package melvoRix.ui;

/**
 * The pull and push events of a scrolling list, as its view reports them to the widget: which
 * events are on, and the events themselves (pull to refresh, push for more, the ends reached).
 */
public interface LifecycleListener {
    /** Whether reaching the end is reported. */
    boolean isActive();

    /** Whether reaching the beginning is reported. */
    boolean isEnabled();

    /** Whether pulling at the start is on. */
    boolean isReady();

    /** Whether pushing at the end is on. */
    boolean isVisible();

    /** The list was pulled past its header. */
    void onCreate();

    /** The list was pushed past its footer. */
    void onDestroy();

    /** The list reached its end. */
    void onPause();

    /** A touch began on the list. */
    void onStart();

    /** The list reached its beginning. */
    void onStop();
}
