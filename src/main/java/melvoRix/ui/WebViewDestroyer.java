/*
 * Destroys the given web component by casting it to WebView and calling destroy. A non-WebView
 * instance throws ClassCastException.
 */
package melvoRix.ui;

import android.webkit.WebView;

import com.solvavo.api.ui.KonyCordovaWeb;

public class WebViewDestroyer implements Runnable {
	final KonyCordovaWeb web;

	public WebViewDestroyer(KonyCordovaWeb web) {
		this.web = web;
	}

	@Override
	public void run() {
		((WebView) web).destroy();
	}
}
