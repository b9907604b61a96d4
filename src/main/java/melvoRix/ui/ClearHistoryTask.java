/*
 * Runnable that clears the WebView history of its ScriptRunner, and does nothing while getWebView
 * returns null.
 */
package melvoRix.ui;

class ClearHistoryTask implements Runnable {
    final ScriptRunner owner;

    ClearHistoryTask(ScriptRunner runner) {
        this.owner = runner;
    }

    @Override
    public void run() {
        if (ScriptRunner.getWebView(this.owner) != null) {
            ScriptRunner.getWebView(this.owner).clearHistory();
        }
    }
}
