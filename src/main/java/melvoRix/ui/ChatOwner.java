/*
 * Holds static key objects for the page-started, page-finished and URL-override events plus
 * FORWARD and BACK, each null unless assigned. loadUrl and evaluateScript do nothing, and getTable
 * returns null.
 */
package melvoRix.ui;

public class ChatOwner {
    public static Object FORWARD;
    public static Object BACK;
    public static Object pageFinishedKey;
    public static Object pageStartedKey;
    public static Object overrideUrlKey;

    public void loadUrl(String arg0) {
    }

    public void evaluateScript(String arg0) {
    }

    public Object getTable(String arg0) {
        return null;
    }

    public static Object getPageFinishedKey() {
        return pageFinishedKey;
    }

    public static Object getPageStartedKey() {
        return pageStartedKey;
    }

    public static Object getOverrideUrlKey() {
        return overrideUrlKey;
    }
}
