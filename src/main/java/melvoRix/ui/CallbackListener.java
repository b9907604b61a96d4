package melvoRix.ui;

public interface CallbackListener {
    void handleState(StateStore storage);
}
