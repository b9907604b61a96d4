/*
 * Runnable that destroys the KonyWeb instance given at construction whenever it runs.
 */
package melvoRix.ui;

import com.solvavo.api.ui.KonyWeb;

public class WebDestroyer implements Runnable {

    final KonyWeb web;

    public WebDestroyer(KonyWeb web) {
        this.web = web;
    }

    @Override
    public void run() {
        web.destroy();
    }
}
