package melvoRix.ui;

public interface StatusListener2 {
    void onStatus(int code, String message);

    void onDone();
}
