/*
 * Dismisses the owning DialogPopup on a back-key release or an outside touch and consumes that
 * event; every other event goes to RelativeLayout's own handling.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** The root of a popup's content: the back key and a touch outside the popup close it. */
class PopupRootLayout extends RelativeLayout {
    final DialogPopup popup;

    PopupRootLayout(DialogPopup popup, Context context) {
        super(context);
        this.popup = popup;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key's release dismisses; the down event goes on to the superclass, so one press
        // closes the popup once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.popup.dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            this.popup.dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
