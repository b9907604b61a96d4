/*
 * Holds a single public Object field named browserWidget and has no behaviour.
 */
package melvoRix.ui;

public class BrowserHandler {
    public Object browserWidget;
}
