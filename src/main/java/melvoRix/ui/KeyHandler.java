/*
 * Handles key events for the dialog it is given, consuming only the release of the back key.
 */
package melvoRix.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Closes a list box's drop-down when the back key is released. */
class KeyHandler implements DialogInterface.OnKeyListener {
    final ListBoxWidget listBox;

    KeyHandler(ListBoxWidget listBox) {
        this.listBox = listBox;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys, and the press of back, return false so the dialog's default handling still
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
