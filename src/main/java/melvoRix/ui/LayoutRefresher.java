/*
 * Runnable that requests a new layout pass for the given web view, which must be an Android View
 * for the cast to succeed.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.api.ui.KonyCordovaWeb;

public class LayoutRefresher implements Runnable {

    final KonyCordovaWeb webView;

    public LayoutRefresher(KonyCordovaWeb cordovaWebView) {
        this.webView = cordovaWebView;
    }

    @Override
    public void run() {
        ((View)webView).requestLayout();
    }
}
