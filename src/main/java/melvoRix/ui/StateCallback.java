package melvoRix.ui;

/**
 * Contract with five lifecycle-named hooks and four boolean state queries, all for implementers to
 * supply.
 */
public interface StateCallback {
    void onCreate();

    void onPause();

    boolean isEnabled();

    void onStop();

    boolean isActive();

    void onDestroy();

    boolean isVisible();

    void onStart();

    boolean isReady();
}
