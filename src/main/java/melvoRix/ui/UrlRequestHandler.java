package melvoRix.ui;

/** Decides whether a URL a web view is about to load is handled by the app instead. */
public interface UrlRequestHandler {
    boolean handleUrlRequest(String url);
}
