package melvoRix.ui;

/** A step that runs later, when what it waits for is done. */
public interface PendingAction {
    void perform();
}
