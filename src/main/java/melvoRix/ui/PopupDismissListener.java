/*
 * Handles a DialogPopup's dismissal. When KonyMain.zy is below 16 it first clears focus in the
 * popup's content view, then forwards the dismiss to the popup's event handler if one is set.
 */
package melvoRix.ui;

import android.widget.PopupWindow;

import com.solvavo.android.KonyMain;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final DialogPopup owner;

    PopupDismissListener(DialogPopup window) {
        this.owner = window;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        if (KonyMain.zy < 16) {
            this.owner.getContentView().clearFocus();
        }
        if (DialogPopup.getEventHandler(this.owner) != null) {
            DialogPopup.getEventHandler(this.owner).onDismiss();
        }
    }
}
