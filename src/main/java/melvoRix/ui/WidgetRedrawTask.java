/*
 * Runnable that reads the widget of the current session and drops the result.
 */
package melvoRix.ui;

class WidgetRedrawTask implements Runnable {
    @Override
    public void run() {
        SessionManager.getCurrent().getWidget();
    }
}
