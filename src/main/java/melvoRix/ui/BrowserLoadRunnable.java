/*
 * Loads the stored URL into the owner widget's browser view with a ClipboardResultCallback that
 * holds this runnable; when no browser view exists, run does nothing.
 */
package melvoRix.ui;

class BrowserLoadRunnable implements Runnable {
    final BrowserHandler owner;
    final String url;

    BrowserLoadRunnable(BrowserHandler owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        if (BrowserWidget.getBrowserView(owner.browserWidget) != null) {
            BrowserWidget.getBrowserView(owner.browserWidget).loadContent(url, new ClipboardResultCallback(this));
        }
    }
}
