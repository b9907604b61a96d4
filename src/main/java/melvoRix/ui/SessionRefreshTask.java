/*
 * Calls refresh on the SessionManager singleton each time it runs.
 */
package melvoRix.ui;

class SessionRefreshTask implements Runnable {
    @Override
    public void run() {
        SessionManager.getInstance().refresh();
    }
}
