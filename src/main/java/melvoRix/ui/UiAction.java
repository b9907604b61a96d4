package melvoRix.ui;

/** A change to apply to the UI. */
public interface UiAction {
    void perform();
}
