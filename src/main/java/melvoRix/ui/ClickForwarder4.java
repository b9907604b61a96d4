/*
 * Click listener that ignores the clicked view and tells its PopupCalendar to invalidate its view.
 */
package melvoRix.ui;

import android.view.View;

class ClickForwarder4 implements View.OnClickListener {
   final PopupCalendar target;

   ClickForwarder4(PopupCalendar calendar) {
      this.target = calendar;
   }

   public void onClick(View view) {
      this.target.invalidateView();
   }
}
