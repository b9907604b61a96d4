package melvoRix.ui;

// Told what the user chose in the debugger wait dialog.
public interface DebugListener {
    void onDetach();

    void onConnectionChanged(int port);

    void onCancel();
}
