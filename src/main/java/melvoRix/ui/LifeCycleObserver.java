package melvoRix.ui;

/** Told of the result of a resolution the activity started for it (an error dialog or a settings screen). */
public interface LifeCycleObserver {
    void onResolutionResult(int errorOrActivityResult);
}
