package melvoRix.ui;

import android.webkit.WebView;

import com.solvavo.api.ui.KonyCordovaWeb;

public class WebViewLoader2 implements Runnable {
  final KonyCordovaWeb web;
  final String html;

  public WebViewLoader2(KonyCordovaWeb web, String html) {
    this.web = web;
    this.html = html;
  }

  @Override
  public void run() {
    if (!KonyCordovaWeb.qg(this.web)) {
      ((WebView)this.web).loadDataWithBaseURL(null, this.html, "text/html", "UTF-8", null);
    }
  }
}
