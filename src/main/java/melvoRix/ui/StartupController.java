package melvoRix.ui;

/** What the activity starts once it has resumed for the first time. */
public interface StartupController {
    void start();
}
