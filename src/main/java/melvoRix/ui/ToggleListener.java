package melvoRix.ui;

/** Told when a two-state setting (such as orientation tracking) changes. */
public interface ToggleListener {
    void onToggled(boolean toggled);
}
