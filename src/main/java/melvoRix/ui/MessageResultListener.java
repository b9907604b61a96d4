package melvoRix.ui;

/** Told of a message received and of the result of a request. */
public interface MessageResultListener {
    void onMessage(String message);

    void onResult(String result, int code, String detail);
}
