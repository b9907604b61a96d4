package melvoRix.ui;

/**
 * Callback contract with one no-argument method for cancellation notices.
 */
public interface CancelListener {

    void onCancel();
}
