/*
 * Asks the wrapped KonyWeb view for a new layout pass whenever the task is run.
 */
package melvoRix.ui;

import com.solvavo.api.ui.KonyWeb;

public class WebLayoutTask implements Runnable {
   final KonyWeb web;

   public WebLayoutTask(KonyWeb konyWeb) {
      this.web = konyWeb;
   }

   @Override
   public void run() {
      this.web.requestLayout();
   }
}
