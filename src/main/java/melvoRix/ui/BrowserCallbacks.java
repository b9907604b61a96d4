package melvoRix.ui;

// Page events of a browser widget's web view, handed to the widget's script callbacks.
public interface BrowserCallbacks {
    void onPageStarted(String url);

    void onPageFinished(String url);

    boolean shouldOverrideUrlLoading(String url);

    default boolean handleRequest(String url) {
        return shouldOverrideUrlLoading(url);
    }
}
