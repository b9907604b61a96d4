/*
 * Dismisses the popup, after calling the activity context, when a touch starts outside its bounds
 * or arrives as ACTION_OUTSIDE, unless DialogPopup's suppress-focus flag is set. Both cases
 * consume the event even when suppressed; any other event returns false.
 */
package melvoRix.ui;

import android.view.MotionEvent;
import android.view.View;

import com.solvavo.android.KonyMain;

class OutsideTouchListener implements View.OnTouchListener {
    final DialogPopup popup;

    OutsideTouchListener(DialogPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        KonyMain.LR();
        // Inside means 0 <= x < width and 0 <= y < height, so x = width already counts as outside.
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && ((x < 0) || (x >= popup.getWidth()) || (y < 0) || (y >= popup.getHeight()))) {
            if (!DialogPopup.getSuppressFocus(popup)) {
                KonyMain.getActContext().Ql();
                popup.dismiss();
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            if (!DialogPopup.getSuppressFocus(popup)) {
                KonyMain.getActContext().Ql();
                popup.dismiss();
            }
            return true;
        }
        return false;
    }
}
