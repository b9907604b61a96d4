/*
 * Runnable that reads the widget of the default session and drops the result.
 */
package melvoRix.ui;

class WidgetRefreshTask3 implements Runnable {
    @Override
    public void run() {
        SessionManager.getDefault().getWidget();
    }
}
