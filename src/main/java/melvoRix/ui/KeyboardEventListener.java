package melvoRix.ui;

/** Told of the soft keyboard of a text field opening and closing. */
public interface KeyboardEventListener {
    void onAboutToOpen();

    void onOpened();

    void onAboutToClose();

    void onClosed();

    void onBackKeyPressed();
}
