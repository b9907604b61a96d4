/*
 * When run, loads the stored HTML into the web view as UTF-8 text/html with null base and history
 * URLs. The load is skipped when KonyWeb.Kv returns true for that view.
 */
package melvoRix.ui;

import com.solvavo.api.ui.KonyWeb;

public class WebDataLoader implements Runnable {
    final KonyWeb web;
    final String html;

    public WebDataLoader(KonyWeb web, String html) {
        this.web = web;
        this.html = html;
    }

    @Override
    public void run() {
        if (!KonyWeb.Kv(web)) {
            web.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }
}
