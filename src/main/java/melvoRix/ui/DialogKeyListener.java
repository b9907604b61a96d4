/*
 * Handles keys on the calendar popup dialog: any key event reports the owner's text view as
 * unfocused and dismisses the dialog, and a back-key press also sends onCancel to the owner's
 * listener.
 */
package melvoRix.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

    final PopupCalendar owner;

    DialogKeyListener(PopupCalendar owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Runs for every key and every action, key-up included, before the back-key check.
        owner.focusChangeListener.onFocusChange(PopupCalendar.getTextView(owner), false);
        dialog.dismiss();
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            if (PopupCalendar.getListener(owner) != null) {
                PopupCalendar.getListener(owner).onCancel();
            }
        }
        return false; // pass on to be processed as well
    }
}
