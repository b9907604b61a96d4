package melvoRix.ui;

// Handles the back key for a widget: handleBack answers whether it took the key.
public interface BackPressHandler {
    boolean handleBack();

    void postBack();
}
