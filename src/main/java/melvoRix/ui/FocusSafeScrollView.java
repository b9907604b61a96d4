/*
 * ScrollView that drops requestChildFocus calls with no focused view when KonyMain.zy is 25 or
 * more, and forwards all other calls unchanged.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.solvavo.android.KonyMain;

class FocusSafeScrollView extends ScrollView {
   final PopupCalendar host;

   public FocusSafeScrollView(PopupCalendar host, Context context) {
      super(context);
      this.host = host;
   }

   @Override
   public void requestChildFocus(View child, View focused) {
      // On API 25+ a null focused view is ignored
      if(KonyMain.zy < 25 || focused != null) {
         super.requestChildFocus(child, focused);
      }

   }
}
